package org.acra.toast;

public final class R {

  public static final class attr {

    public static final int font = 0x7f0400e4;

    public static final int fontProviderAuthority = 0x7f0400e6;

    public static final int fontProviderCerts = 0x7f0400e7;

    public static final int fontProviderFetchStrategy = 0x7f0400e8;

    public static final int fontProviderFetchTimeout = 0x7f0400e9;

    public static final int fontProviderPackage = 0x7f0400ea;

    public static final int fontProviderQuery = 0x7f0400eb;

    public static final int fontStyle = 0x7f0400ec;

    public static final int fontWeight = 0x7f0400ed;
  }

  public static final class bool {

    public static final int abc_action_bar_embed_tabs = 0x7f050000;
  }

  public static final class color {

    public static final int notification_action_color_filter = 0x7f060072;

    public static final int notification_icon_bg_color = 0x7f060073;

    public static final int ripple_material_light = 0x7f060089;

    public static final int secondary_text_default_material_light = 0x7f06008b;
  }

  public static final class dimen {

    public static final int compat_button_inset_horizontal_material = 0x7f070059;

    public static final int compat_button_inset_vertical_material = 0x7f07005a;

    public static final int compat_button_padding_horizontal_material = 0x7f07005b;

    public static final int compat_button_padding_vertical_material = 0x7f07005c;

    public static final int compat_control_corner_material = 0x7f07005d;

    public static final int notification_action_icon_size = 0x7f0700b3;

    public static final int notification_action_text_size = 0x7f0700b4;

    public static final int notification_big_circle_margin = 0x7f0700b5;

    public static final int notification_content_margin_start = 0x7f0700b6;

    public static final int notification_large_icon_height = 0x7f0700b7;

    public static final int notification_large_icon_width = 0x7f0700b8;

    public static final int notification_main_column_padding_top = 0x7f0700b9;

    public static final int notification_media_narrow_margin = 0x7f0700ba;

    public static final int notification_right_icon_size = 0x7f0700bb;

    public static final int notification_right_side_padding_top = 0x7f0700bc;

    public static final int notification_small_icon_background_padding = 0x7f0700bd;

    public static final int notification_small_icon_size_as_large = 0x7f0700be;

    public static final int notification_subtext_size = 0x7f0700bf;

    public static final int notification_top_pad = 0x7f0700c0;

    public static final int notification_top_pad_large_text = 0x7f0700c1;
  }

  public static final class drawable {

    public static final int notification_action_background = 0x7f0800d9;

    public static final int notification_bg = 0x7f0800da;

    public static final int notification_bg_low = 0x7f0800db;

    public static final int notification_bg_low_normal = 0x7f0800dc;

    public static final int notification_bg_low_pressed = 0x7f0800dd;

    public static final int notification_bg_normal = 0x7f0800de;

    public static final int notification_bg_normal_pressed = 0x7f0800df;

    public static final int notification_icon_background = 0x7f0800e0;

    public static final int notification_template_icon_bg = 0x7f0800e1;

    public static final int notification_template_icon_low_bg = 0x7f0800e2;

    public static final int notification_tile_bg = 0x7f0800e3;

    public static final int notify_panel_notification_icon_bg = 0x7f0800e4;
  }

  public static final class id {

    public static final int action_container = 0x7f0a0010;

    public static final int action_divider = 0x7f0a0012;

    public static final int action_image = 0x7f0a0013;

    public static final int action_text = 0x7f0a0019;

    public static final int actions = 0x7f0a001a;

    public static final int async = 0x7f0a0020;

    public static final int blocking = 0x7f0a002c;

    public static final int chronometer = 0x7f0a00ac;

    public static final int forever = 0x7f0a0196;

    public static final int icon = 0x7f0a01f1;

    public static final int icon_group = 0x7f0a01f2;

    public static final int info = 0x7f0a01fd;

    public static final int italic = 0x7f0a01fe;

    public static final int line1 = 0x7f0a02a5;

    public static final int line3 = 0x7f0a02a6;

    public static final int normal = 0x7f0a02d8;

    public static final int notification_background = 0x7f0a02d9;

    public static final int notification_main_column = 0x7f0a02da;

    public static final int notification_main_column_container = 0x7f0a02db;

    public static final int right_icon = 0x7f0a0313;

    public static final int right_side = 0x7f0a0314;

    public static final int tag_transition_group = 0x7f0a034d;

    public static final int text = 0x7f0a035a;

    public static final int text2 = 0x7f0a035b;

    public static final int time = 0x7f0a0362;

    public static final int title = 0x7f0a0363;
  }

  public static final class integer {

    public static final int status_bar_notification_info_maxnum = 0x7f0b000a;
  }

  public static final class layout {

    public static final int notification_action = 0x7f0c00a3;

    public static final int notification_action_tombstone = 0x7f0c00a4;

    public static final int notification_template_custom_big = 0x7f0c00ab;

    public static final int notification_template_icon_group = 0x7f0c00ac;

    public static final int notification_template_part_chronometer = 0x7f0c00b0;

    public static final int notification_template_part_time = 0x7f0c00b1;
  }

  public static final class string {

    public static final int status_bar_notification_info_overflow = 0x7f10024a;
  }

  public static final class style {

    public static final int TextAppearance_Compat_Notification = 0x7f11010b;

    public static final int TextAppearance_Compat_Notification_Info = 0x7f11010c;

    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f11010e;

    public static final int TextAppearance_Compat_Notification_Time = 0x7f110111;

    public static final int TextAppearance_Compat_Notification_Title = 0x7f110113;

    public static final int Widget_Compat_NotificationActionContainer = 0x7f11018c;

    public static final int Widget_Compat_NotificationActionText = 0x7f11018d;
  }

  public static final class styleable {

    public static final int[] FontFamily = {
      0x7f0400e6, 0x7f0400e7, 0x7f0400e8, 0x7f0400e9, 0x7f0400ea, 0x7f0400eb
    };

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFetchStrategy = 2;

    public static final int FontFamily_fontProviderFetchTimeout = 3;

    public static final int FontFamily_fontProviderPackage = 4;

    public static final int FontFamily_fontProviderQuery = 5;

    public static final int[] FontFamilyFont = {
      0x01010532, 0x01010533, 0x0101053f, 0x7f0400e4, 0x7f0400ec, 0x7f0400ed
    };

    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_font = 3;

    public static final int FontFamilyFont_fontStyle = 4;

    public static final int FontFamilyFont_fontWeight = 5;
  }
}
