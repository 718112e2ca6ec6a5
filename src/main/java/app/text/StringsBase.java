/*
 * Adds no members; subclasses inherit everything from IconShapeSlider.
 */
package app.text;

import f5.IconShapeSlider;

public abstract class StringsBase extends IconShapeSlider {
}
