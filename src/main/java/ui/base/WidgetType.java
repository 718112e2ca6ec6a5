/*
 * Kinds of widget that a LauncherWidget reports through getWidgetType.
 */
package ui.base;

public enum  WidgetType {

	DIGITAL_CLOCK,

	ANALOG_CLOCK,

	BATTERY,

	WEATHER,

	CALENDER,

	MEMORY,

	RAM,

	NETWORK,

	CUSTOMVIEW,

	MUSIC_PLAYER


}
