/*
 * Implements InsetsTransform by returning the given insets unchanged and ignoring the view;
 * INSTANCE is a shared object.
 */
package app.insets;

import display.DisplayTarget;

import util.InsetsData;

public final class IdentityInsetsTransform implements InsetsTransform {
   public static final IdentityInsetsTransform INSTANCE = new IdentityInsetsTransform();

   @Override
   public final InsetsData apply(InsetsData insets, DisplayTarget view) {
      return insets;
   }
}
