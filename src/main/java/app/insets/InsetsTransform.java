/*
 * Declares a single mapping from InsetsData and a DisplayTarget to InsetsData.
 */
package app.insets;

import display.DisplayTarget;

import util.InsetsData;

public interface InsetsTransform {
   InsetsData apply(InsetsData insets, DisplayTarget view);
}
