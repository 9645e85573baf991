/*
 * Holds a view, an int kind and an optional tag in final fields. ViewKindMarker is a source-only
 * annotation that marks which ints are kinds.
 */
package defpackage;

import android.view.View;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class ViewItem {
   public final View view;
   public final int type;
   public final String tag;

   public ViewItem(View view, @ViewItem.ViewKindMarker int type) {
      // The two-argument form leaves the tag null.
      this(view, type, null);
   }

   public ViewItem(View view, @ViewItem.ViewKindMarker int type, String tag) {
      this.view = view;
      this.type = type;
      this.tag = tag;
   }

   /**
    * Source retention means this annotation is discarded at compile time and cannot be seen
    * through reflection.
    */
   @Documented
   @Retention(RetentionPolicy.SOURCE)
   @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE, ElementType.TYPE_USE})
   public @interface ViewKindMarker {
   }

   public static final class ViewKind {
   }
}
