/*
 * Immutable value describing one text change on a TextView: the view, the text after the change,
 * and the start, before and count values passed to the text watcher. Equality and hashing cover
 * all five fields, so two events are equal only when every field matches.
 */
package app.rx;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class TextViewTextChangeEvent {
   private final TextView view;
   private final CharSequence text;
   private final int start;
   private final int before;
   private final int count;

   public TextViewTextChangeEvent(TextView view, CharSequence text, int start, int before, int count) {
      super();
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(text, "text");
      this.view = view;
      this.text = text;
      this.start = start;
      this.before = before;
      this.count = count;
   }

   public final CharSequence getText() {
      return this.text;
   }

   public String toString() {
      return "TextViewTextChangeEvent(view=" + this.view + ", text=" + this.text + ", start=" + this.start + ", before=" + this.before + ", count=" + this.count + ")";
   }

   public int hashCode() {
      TextView view = this.view;
      int result = (view != null ? view.hashCode() : 0) * 31;
      CharSequence text = this.text;
      // Folds the fields in declaration order with multiplier 31; for example, with r covering
      // view and text, start 2, before 0 and count 1 give ((r*31+2)*31+0)*31+1.
      return (((result + (text != null ? text.hashCode() : 0)) * 31 + this.start) * 31 + this.before) * 31 + this.count;
   }

   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof TextViewTextChangeEvent) {
            TextViewTextChangeEvent other = (TextViewTextChangeEvent)o;
            if (Intrinsics.areEqual(this.view, other.view) && Intrinsics.areEqual(this.text, other.text) && this.start == other.start && this.before == other.before && this.count == other.count) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
