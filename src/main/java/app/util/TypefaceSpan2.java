/*
 * Span that measures and draws text in a given typeface, faking bold or italic when the
 * surrounding text asks for a style that typeface lacks.
 */
package app.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class TypefaceSpan2 extends MetricAffectingSpan
{
	private final Typeface typeface;

	public TypefaceSpan2(Typeface typeface)
	{
		if (typeface == null)
		{
			throw new IllegalArgumentException("typeface is null");
		}
		this.typeface = typeface;
	}

	@Override
	public void updateMeasureState(TextPaint p)
	{
		applyStyle(p);
	}

	@Override
	public void updateDrawState(TextPaint tp)
	{
		applyStyle(tp);
	}

	// Fakes the bold and italic styles of the old typeface that the new one lacks
	private void applyStyle(Paint paint)
	{
		final Typeface oldTypeface = paint.getTypeface();
		final int oldStyle = (oldTypeface != null) ? oldTypeface.getStyle() : 0;
		// Styles the old paint asked for that the new typeface lacks; e.g. old BOLD_ITALIC (3)
		// with new BOLD (1) gives 3 & ~1 = 2, so only italic is faked by skewing.
		final int fakeStyle = oldStyle & ~typeface.getStyle();

		if ((fakeStyle & Typeface.BOLD) != 0)
		{
			paint.setFakeBoldText(true);
		}

		if ((fakeStyle & Typeface.ITALIC) != 0)
		{
			paint.setTextSkewX(-0.25f);
		}
		paint.setTypeface(typeface);
	}
}
