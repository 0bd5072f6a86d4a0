/*
 * Lists the possible outcomes of parsing input words; each constant carries a mutable label and
 * note, and since each constant is one shared instance, a setter call changes what every holder of
 * it sees.
 */
package app.util;

public enum InputResult
{
	NEXT(""), PRE(""), TEXT(""), STOP(""), SAVE(""), DELETE(""), CLEAR(""), NONE(""), NLPC(""), DGMH(""), DGMH1(""), NEXT_PAGE(""), PRE_PAGE(""), NUMBER("");
	String label;

	InputResult(String label)
	{
		this.label = label;
	}

	public String getNote()
	{
		return note;
	}

	public String getLabel()
	{
		return label;
	}

	String note;

	public void setNote(String note)
	{
		this.note = note;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	@Override
	public String toString()
	{
		return name() + (label != null ? " - " + label : "") + (note != null ? " - " + note : "");
	}
}
