/*
 * Holds integer style resource ids as static constants. All but PartOfSpeech are compile-time
 * constants. PartOfSpeech is a blank final that is set in the static block.
 */
package app.resources;

/**
 * Style resource ids.
 */
public final class StyleIds
{
	public static final int MediumBold = 2131689714;
	/**
	 * This is a blank final, assigned exactly once in the static initializer below. Because it has
	 * no constant initializer, it is not a compile-time constant, so callers read the field at run
	 * time rather than inlining it.
	 */
	public static final int PartOfSpeech;

	public static final int TextAppearance_Compat_Notification = 2131689830;
	public static final int TextAppearance_Compat_Notification_Info = 2131689831;
	public static final int TextAppearance_Compat_Notification_Line2 = 2131689832;
	public static final int TextAppearance_Compat_Notification_Time = 2131689833;
	public static final int TextAppearance_Compat_Notification_Title = 2131689834;
	public static final int Widget_Compat_NotificationActionContainer = 2131690065;
	public static final int Widget_Compat_NotificationActionText = 2131690066;

	static
	{
		PartOfSpeech = 2131689715;
	}
}
