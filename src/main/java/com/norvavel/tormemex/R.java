package com.norvavel.tormemex;

public final class R {
    /*
     * Holds integer IDs for the app's animation resources, 0x7f050000 to 0x7f050006, which Android
     * turns into animations through its Resources API.
     */

    public static final class anim {
            public static final int anim_dialog_in=0x7f050000;
            public static final int anim_dialog_out=0x7f050001;
            public static final int base_slide_remain=0x7f050002;
            public static final int base_slide_right_in=0x7f050003;
            public static final int base_slide_right_out=0x7f050004;
            public static final int push_down_out=0x7f050005;
            public static final int push_up_in=0x7f050006;
        }

    /*
     * Gives resource IDs for 26 string-array resources, one per letter from a to z, which the
     * Resources API turns into the arrays they name.
     */
    /**
     * The IDs run from 0x7f080000 to 0x7f080019 in letter order. The top byte 0x7f marks an app
     * resource, 0x08 is the type byte every entry here shares, and the low 16 bits give the entry, so
     * group_k is entry 0x000a, the eleventh.
     */
    public static final class array {
            public static final int smssdk_country_group_a=0x7f080000;
            public static final int smssdk_country_group_b=0x7f080001;
            public static final int smssdk_country_group_c=0x7f080002;
            public static final int smssdk_country_group_d=0x7f080003;
            public static final int smssdk_country_group_e=0x7f080004;
            public static final int smssdk_country_group_f=0x7f080005;
            public static final int smssdk_country_group_g=0x7f080006;
            public static final int smssdk_country_group_h=0x7f080007;
            public static final int smssdk_country_group_i=0x7f080008;
            public static final int smssdk_country_group_j=0x7f080009;
            public static final int smssdk_country_group_k=0x7f08000a;
            public static final int smssdk_country_group_l=0x7f08000b;
            public static final int smssdk_country_group_m=0x7f08000c;
            public static final int smssdk_country_group_n=0x7f08000d;
            public static final int smssdk_country_group_o=0x7f08000e;
            public static final int smssdk_country_group_p=0x7f08000f;
            public static final int smssdk_country_group_q=0x7f080010;
            public static final int smssdk_country_group_r=0x7f080011;
            public static final int smssdk_country_group_s=0x7f080012;
            public static final int smssdk_country_group_t=0x7f080013;
            public static final int smssdk_country_group_u=0x7f080014;
            public static final int smssdk_country_group_v=0x7f080015;
            public static final int smssdk_country_group_w=0x7f080016;
            public static final int smssdk_country_group_x=0x7f080017;
            public static final int smssdk_country_group_y=0x7f080018;
            /**
             * Each value is a static final int, so it is inlined at compile time into the classes that
             * read it. Those classes must be compiled again whenever these numbers change.
             */
            public static final int smssdk_country_group_z=0x7f080019;
        }

    /*
     * Lists the resource IDs of custom view attributes. The same numbers appear again inside the
     * R$styleable arrays, where a view reads its attribute values by position.
     */
    /**
     * All IDs share the prefix 0x7f01, but the fields are not in numeric order: spanCount is
     * 0x7f010015 yet comes after selectedTextSize at 0x7f01001d.
     */
    public static final class attr {
            public static final int cropImageStyle=0x7f010000;
            public static final int indicator=0x7f010001;
            public static final int indicator_color=0x7f010002;
            /**
             * border_width and border_color (0x7f010003 and 0x7f010004) are entries 0 and 1 of
             * R$styleable.CircleImageView, which is how a reader finds them in the TypedArray.
             */
            public static final int border_width=0x7f010003;
            public static final int border_color=0x7f010004;
            public static final int highlightColor=0x7f010005;
            public static final int showThirds=0x7f010006;
            public static final int showCircle=0x7f010007;
            public static final int showHandles=0x7f010008;
            public static final int progress_unreached_color=0x7f010009;
            public static final int progress_reached_color=0x7f01000a;
            public static final int progress_reached_bar_height=0x7f01000b;
            public static final int progress_unreached_bar_height=0x7f01000c;
            public static final int progress_text_size=0x7f01000d;
            public static final int progress_text_color=0x7f01000e;
            public static final int progress_text_offset=0x7f01000f;
            public static final int progress_text_visibility=0x7f010010;
            public static final int imageAspectRatioAdjust=0x7f010011;
            public static final int imageAspectRatio=0x7f010012;
            public static final int circleCrop=0x7f010013;
            public static final int layoutManager=0x7f010014;
            public static final int normalTextColor=0x7f01001a;
            public static final int normalTextSize=0x7f01001b;
            public static final int selectedTextColor=0x7f01001c;
            public static final int selectedTextSize=0x7f01001d;
            public static final int spanCount=0x7f010015;
            public static final int rightPadding=0x7f010019;
            public static final int unitHight=0x7f01001e;
            public static final int reverseLayout=0x7f010016;
            public static final int itemNumber=0x7f01001f;
            public static final int stackFromEnd=0x7f010017;
            public static final int lineColor=0x7f010020;
            public static final int radius=0x7f010018;
            public static final int lineHeight=0x7f010021;
            public static final int maskHight=0x7f010022;
            public static final int noEmpty=0x7f010023;
            public static final int isEnable=0x7f010024;
            /**
             * The entries fill 0x7f010000 through 0x7f010027 with no gaps, 40 IDs in all, and end with
             * the three attributes of R$styleable.slideswitch.
             */
            public static final int themeColor=0x7f010025;
            public static final int isOpen=0x7f010026;
            public static final int shape=0x7f010027;
        }

    /*
     * Holds the resource IDs of the app's colour resources; each constant is a lookup key, not a
     * colour value.
     */
    /**
     * A value such as bg_de = 0x7f0a0000 is not an ARGB colour. Passing it straight to a paint or to
     * setTextColor would draw the wrong colour, so it must first go through Resources.getColor or a
     * similar call.
     */
    public static final class color {
            public static final int bg_de=0x7f0a0000;
            public static final int bg_e7=0x7f0a0001;
            public static final int bg_f0=0x7f0a0002;
            public static final int bg_f9=0x7f0a0003;
            public static final int bg_imgbtn_pressed=0x7f0a0004;
            public static final int bg_showimage=0x7f0a0005;
            public static final int black_tra=0x7f0a0006;
            public static final int common_action_bar_splitter=0x7f0a0007;
            public static final int common_signin_btn_dark_text_default=0x7f0a0008;
            public static final int common_signin_btn_dark_text_disabled=0x7f0a0009;
            public static final int common_signin_btn_dark_text_focused=0x7f0a000a;
            public static final int common_signin_btn_dark_text_pressed=0x7f0a000b;
            public static final int common_signin_btn_default_background=0x7f0a000c;
            public static final int common_signin_btn_light_text_default=0x7f0a000d;
            public static final int common_signin_btn_light_text_disabled=0x7f0a000e;
            public static final int common_signin_btn_light_text_focused=0x7f0a000f;
            public static final int common_signin_btn_light_text_pressed=0x7f0a0010;
            /**
             * common_signin_btn_text_dark and common_signin_btn_text_light take 0x1d and 0x1e, after
             * font_hint at 0x1c, so the IDs do not follow the alphabetical order of the fields.
             */
            public static final int common_signin_btn_text_dark=0x7f0a001d;
            public static final int common_signin_btn_text_light=0x7f0a001e;
            /**
             * The crop__ names keep their double underscore, and a reference must spell it exactly or
             * it names no field.
             */
            public static final int crop__button_bar=0x7f0a0011;
            public static final int crop__button_text=0x7f0a0012;
            public static final int crop__selector_focused=0x7f0a0013;
            public static final int crop__selector_pressed=0x7f0a0014;
            public static final int font_3=0x7f0a0015;
            public static final int font_6=0x7f0a0016;
            public static final int font_9=0x7f0a0017;
            public static final int font_a=0x7f0a0018;
            public static final int font_c=0x7f0a0019;
            public static final int font_d=0x7f0a001a;
            public static final int font_e=0x7f0a001b;
            public static final int font_hint=0x7f0a001c;
        }

    /*
     * Holds the IDs of 14 dimension resources, 0x7f090000 to 0x7f09000d.
     */
    /**
     * Each value is a key, not a size in pixels or dp. Resources.getDimension or getDimensionPixelSize
     * turns titlebar_height, 0x7f09000d, into the real length for the current screen density.
     */
    public static final class dimen {
            public static final int activity_horizontal_margin=0x7f090000;
            public static final int activity_vertical_margin=0x7f090001;
            public static final int crop__bar_height=0x7f090002;
            public static final int font_large=0x7f090003;
            public static final int font_medium=0x7f090004;
            public static final int font_small=0x7f090005;
            public static final int font_tiny=0x7f090006;
            public static final int font_xlarge=0x7f090007;
            public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f090008;
            public static final int item_touch_helper_swipe_escape_max_velocity=0x7f090009;
            public static final int item_touch_helper_swipe_escape_velocity=0x7f09000a;
            public static final int line=0x7f09000b;
            public static final int margin_12=0x7f09000c;
            public static final int titlebar_height=0x7f09000d;
        }

    /*
     * Maps the names of the app's drawable resources to integer IDs with the prefix 0x7f02; these
     * include icons, backgrounds, selectors, shapes and animation frames. Other code passes these IDs
     * to the Resources API or to views that accept a resource ID, and Android loads the matching
     * drawable for the current configuration. A name is unique only within its type, so the same name
     * can have a different ID in another R$ class.
     */
    /**
     * The 112 entries fill 0x7f020000 to 0x7f02006f with no gaps and in field order, so each ID is
     * 0x7f020000 plus the field's position counted from zero; bg_loading_dialog, the fourth, is
     * 0x7f020003.
     */
    public static final class drawable {
            /**
             * base_slide_remain is 0x7f020000 here but R$anim.base_slide_remain is 0x7f050002. A view
             * that expects a drawable must get this one, and an animation loader must get the other.
             */
            public static final int base_slide_remain=0x7f020000;
            public static final int base_slide_right_in=0x7f020001;
            public static final int base_slide_right_out=0x7f020002;
            public static final int bg_loading_dialog=0x7f020003;
            /**
             * The suffixes _dh, _mz and _ylt come in triples for bg_login, bg_main,
             * bg_usercenter_header and welcome_logo. bg_welcome spells them out in full, and img_share
             * uses img_share_dh_2, so code that picks a member by its suffix must handle those two
             * sets separately.
             */
            public static final int bg_login_dh=0x7f020004;
            public static final int bg_login_mz=0x7f020005;
            public static final int bg_login_ylt=0x7f020006;
            public static final int bg_main_dh=0x7f020007;
            public static final int bg_main_mz=0x7f020008;
            public static final int bg_main_ylt=0x7f020009;
            public static final int bg_subject_bar=0x7f02000a;
            public static final int bg_subject_content_bar=0x7f02000b;
            public static final int bg_usercenter_header_dh=0x7f02000c;
            public static final int bg_usercenter_header_mz=0x7f02000d;
            public static final int bg_usercenter_header_ylt=0x7f02000e;
            public static final int bg_welcome_donghua=0x7f02000f;
            public static final int bg_welcome_meizhuang=0x7f020010;
            public static final int bg_welcome_yilutong=0x7f020011;
            public static final int common_full_open_on_phone=0x7f020012;
            public static final int common_ic_googleplayservices=0x7f020013;
            public static final int crop__divider=0x7f020014;
            public static final int crop__ic_cancel=0x7f020015;
            public static final int crop__ic_done=0x7f020016;
            public static final int crop__selectable_background=0x7f020017;
            public static final int crop__texture=0x7f020018;
            public static final int crop__tile=0x7f020019;
            public static final int dlg_clear_cache_left_bottom=0x7f02001a;
            public static final int dlg_clear_cache_right_bottom=0x7f02001b;
            public static final int dlg_clear_cache_top=0x7f02001c;
            /**
             * dlg_loading also exists as R$layout.dlg_loading (0x7f04001e). The two IDs differ, and
             * each works only with the lookup for its own type.
             */
            public static final int dlg_loading=0x7f02001d;
            public static final int dlg_loading_progress=0x7f02001e;
            public static final int dlg_reply_msg_article=0x7f02001f;
            public static final int dlg_reply_msg_cancel=0x7f020020;
            public static final int dlg_reply_msg_reply=0x7f020021;
            public static final int dlg_save_image=0x7f020022;
            public static final int dlg_share=0x7f020023;
            public static final int ic_pulltorefresh_arrow=0x7f020024;
            public static final int icon_arrows_right=0x7f020025;
            public static final int icon_back=0x7f020026;
            public static final int icon_back_article=0x7f020027;
            public static final int icon_back_black=0x7f020028;
            public static final int icon_close=0x7f020029;
            public static final int icon_close_black=0x7f02002a;
            public static final int icon_collected_article=0x7f02002b;
            /**
             * icon_header here (0x7f02002c) and R$raw.icon_header (0x7f060000) name different
             * resources: this one loads as a Drawable, and the raw one as a byte stream.
             */
            public static final int icon_header=0x7f02002c;
            public static final int icon_home_menu=0x7f02002d;
            public static final int icon_home_user=0x7f02002e;
            public static final int icon_indicator_curr=0x7f02002f;
            public static final int icon_indicator_nor=0x7f020030;
            public static final int icon_login_qq=0x7f020031;
            public static final int icon_login_qq_black=0x7f020032;
            public static final int icon_login_sina=0x7f020033;
            public static final int icon_login_sina_black=0x7f020034;
            public static final int icon_login_wechat=0x7f020035;
            public static final int icon_login_wechat_black=0x7f020036;
            public static final int icon_logout=0x7f020037;
            public static final int icon_menu_closed=0x7f020038;
            public static final int icon_menu_search=0x7f020039;
            public static final int icon_menu_set=0x7f02003a;
            public static final int icon_opus_flow=0x7f02003b;
            public static final int icon_opus_waterfall=0x7f02003c;
            public static final int icon_red_point=0x7f02003d;
            public static final int icon_reply=0x7f02003e;
            public static final int icon_reply_article=0x7f02003f;
            public static final int icon_search=0x7f020040;
            public static final int icon_search_clear=0x7f020041;
            public static final int icon_search_nodata=0x7f020042;
            public static final int icon_sex_boy=0x7f020043;
            public static final int icon_sex_girl=0x7f020044;
            public static final int icon_share_tormemex=0x7f020045;
            public static final int icon_share_article=0x7f020046;
            public static final int icon_share_copyurl=0x7f020047;
            public static final int icon_share_qq=0x7f020048;
            public static final int icon_share_qzone=0x7f020049;
            public static final int icon_share_wechat=0x7f02004a;
            public static final int icon_share_wechat_moments=0x7f02004b;
            public static final int icon_share_weibo=0x7f02004c;
            public static final int icon_subject_content=0x7f02004d;
            public static final int icon_subject_content_desc=0x7f02004e;
            public static final int icon_uncollected_article=0x7f02004f;
            public static final int icon_user_edit=0x7f020050;
            public static final int icon_usercenter_msg=0x7f020051;
            public static final int img_share_dh_2=0x7f020052;
            public static final int img_share_mz=0x7f020053;
            public static final int img_share_ylt=0x7f020054;
            /**
             * loading_01 to loading_12 take the consecutive IDs 0x55 to 0x60, so frame N is 0x7f020054
             * + N; for example, loading_12 is 0x7f020054 + 12 = 0x7f020060. This holds only for the
             * values shown, so refer to each frame by its field name rather than by that sum.
             */
            public static final int loading_01=0x7f020055;
            public static final int loading_02=0x7f020056;
            public static final int loading_03=0x7f020057;
            public static final int loading_04=0x7f020058;
            public static final int loading_05=0x7f020059;
            public static final int loading_06=0x7f02005a;
            public static final int loading_07=0x7f02005b;
            public static final int loading_08=0x7f02005c;
            public static final int loading_09=0x7f02005d;
            public static final int loading_10=0x7f02005e;
            public static final int loading_11=0x7f02005f;
            public static final int loading_12=0x7f020060;
            /**
             * The selector_ and shape_ entries are drawable IDs like the rest. Whether one holds a
             * state list or a shape is set in the resource, not in the number.
             */
            public static final int selector_imgbtn_click=0x7f020061;
            public static final int selector_version_dialog_center=0x7f020062;
            public static final int selector_version_dialog_footer=0x7f020063;
            public static final int selector_version_dialog_footer_left=0x7f020064;
            public static final int selector_version_dialog_footer_right=0x7f020065;
            public static final int shadow_left=0x7f020066;
            public static final int shape_bg_roundprogressbar=0x7f020067;
            public static final int shape_edittext=0x7f020068;
            public static final int shape_version_dialog_center=0x7f020069;
            public static final int shape_version_dialog_footer=0x7f02006a;
            public static final int shape_version_dialog_header=0x7f02006b;
            public static final int welcome_logo_dh=0x7f02006c;
            public static final int welcome_logo_mz=0x7f02006d;
            public static final int welcome_logo_ylt=0x7f02006e;
            /**
             * These are compile-time constants, so other classes hold copies of the numbers. Those
             * classes must be compiled again together with this class whenever an ID here moves.
             */
            public static final int xrecycler_progressbar=0x7f02006f;
        }

    /*
     * Gives the view IDs, with the prefix 0x7f0b, that are attached to views and other lookup targets
     * in the app's layouts. A screen finds a view by passing one of these IDs to findViewById on a
     * layout inflated from R$layout. The lookup returns null when that layout has no view with the ID.
     * Several names differ only in case or spelling, and each is a separate ID, so the exact field
     * matters.
     */
    /**
     * The 249 entries cover 0x7f0b0000 to 0x7f0b00f8 with no gaps. The fields are sorted by name but
     * the numbers are not, so neighbouring fields are not neighbours in value.
     */
    public static final class id {
            /**
             * BallBeat through TriangleSkewSpin take 0x04 to 0x1f, 28 consecutive IDs. Their
             * capitalised names set them apart from the camelCase view IDs that follow.
             */
            public static final int BallBeat=0x7f0b0004;
            public static final int BallClipRotate=0x7f0b0005;
            public static final int BallClipRotateMultiple=0x7f0b0006;
            public static final int BallClipRotatePulse=0x7f0b0007;
            public static final int BallGridBeat=0x7f0b0008;
            public static final int BallGridPulse=0x7f0b0009;
            public static final int BallPulse=0x7f0b000a;
            public static final int BallPulseRise=0x7f0b000b;
            public static final int BallPulseSync=0x7f0b000c;
            public static final int BallRotate=0x7f0b000d;
            public static final int BallScale=0x7f0b000e;
            public static final int BallScaleMultiple=0x7f0b000f;
            public static final int BallScaleRipple=0x7f0b0010;
            public static final int BallScaleRippleMultiple=0x7f0b0011;
            public static final int BallSpinFadeLoader=0x7f0b0012;
            public static final int BallTrianglePath=0x7f0b0013;
            public static final int BallZigZag=0x7f0b0014;
            public static final int BallZigZagDeflect=0x7f0b0015;
            public static final int CubeTransition=0x7f0b0016;
            public static final int LineScale=0x7f0b0017;
            public static final int LineScaleParty=0x7f0b0018;
            public static final int LineScalePulseOut=0x7f0b0019;
            public static final int LineScalePulseOutRapid=0x7f0b001a;
            public static final int LineSpinFadeLoader=0x7f0b001b;
            public static final int Pacman=0x7f0b001c;
            public static final int SemiCircleSpin=0x7f0b001d;
            public static final int SquareSpin=0x7f0b001e;
            public static final int TriangleSkewSpin=0x7f0b001f;
            /**
             * adjust_height and adjust_width are 0x25 and 0x26. They come after always (0x20),
             * changing (0x21), never (0x22), invisible (0x23) and visible (0x24), and these lowercase
             * plain words, through rect, sit together at 0x20 to 0x29.
             */
            public static final int adjust_height=0x7f0b0025;
            public static final int adjust_width=0x7f0b0026;
            public static final int always=0x7f0b0020;
            /**
             * btnStart is 0x7f0b00c5. One ID can label views in several layouts, and which view a
             * lookup finds depends on the layout it searches.
             */
            public static final int btnStart=0x7f0b00c5;
            public static final int btn_cancel=0x7f0b00ab;
            public static final int btn_done=0x7f0b00ac;
            public static final int changing=0x7f0b0021;
            public static final int checkBox2=0x7f0b007c;
            public static final int circle=0x7f0b0028;
            /**
             * city (0x7f0b00a9) is a view ID that shares its name with R$string.city (0x7f070084).
             * getString with this value finds no string and throws Resources.NotFoundException.
             */
            public static final int city=0x7f0b00a9;
            public static final int citypicker=0x7f0b00ae;
            public static final int civAuthorPic=0x7f0b00ca;
            public static final int civPic=0x7f0b008e;
            public static final int content_view_image=0x7f0b00da;
            public static final int content_view_progress=0x7f0b00dc;
            public static final int content_view_text1=0x7f0b00db;
            public static final int crop_image=0x7f0b00ad;
            public static final int done_cancel_bar=0x7f0b00aa;
            public static final int et=0x7f0b0074;
            public static final int etEmail=0x7f0b0043;
            public static final int etFeedback=0x7f0b0042;
            /**
             * etNickName (0x64) and etNickname (0x97) are separate fields, because Java names are
             * case-sensitive. Using the wrong one makes findViewById return null when the inflated
             * layout holds only the other.
             */
            public static final int etNickName=0x7f0b0064;
            public static final int etNickname=0x7f0b0097;
            public static final int etOccupation=0x7f0b00a0;
            public static final int etPassword=0x7f0b004a;
            public static final int etPasswordAgain=0x7f0b004c;
            public static final int etPhone=0x7f0b0044;
            public static final int etRegPassword=0x7f0b0066;
            /**
             * etRegPassword (0x66) and etRegPasswordAgain (0x68) are separate from etPassword (0x4a)
             * and etPasswordAgain (0x4c). Each pair has its own line* IDs, one value above its field:
             * lineRegPsw is 0x67 and linePassword is 0x4b.
             */
            public static final int etRegPasswordAgain=0x7f0b0068;
            public static final int etSignature=0x7f0b00a3;
            public static final int etUserName=0x7f0b005a;
            public static final int etVerifyCode=0x7f0b0048;
            public static final int gifView=0x7f0b00df;
            public static final int head_arrowImageView=0x7f0b00f5;
            public static final int head_contentLayout=0x7f0b00f4;
            public static final int head_lastUpdatedTextView=0x7f0b00f8;
            public static final int head_progressBar=0x7f0b00f6;
            public static final int head_tipsTextView=0x7f0b00f7;
            public static final int hsvLayout=0x7f0b003d;
            public static final int idSticky=0x7f0b003c;
            public static final int id_content=0x7f0b00cd;
            public static final int id_menu=0x7f0b006d;
            /**
             * The three id_stickynavlayout_ IDs take 0x00 to 0x02 and
             * item_touch_helper_previous_elevation takes 0x03. These are the lowest values in the
             * class, even though their names sort much later.
             */
            public static final int id_stickynavlayout_centerview=0x7f0b0000;
            public static final int id_stickynavlayout_innerscrollview=0x7f0b0001;
            public static final int id_stickynavlayout_topview=0x7f0b0002;
            public static final int img=0x7f0b00de;
            /**
             * indicator1 to indicator4 (0xd0 to 0xd3) and ivIndicator1 to ivIndicator4 (0x50 to 0x53)
             * are two separate sets of four; mixing them up targets a different view.
             */
            public static final int indicator1=0x7f0b00d0;
            public static final int indicator2=0x7f0b00d1;
            public static final int indicator3=0x7f0b00d2;
            public static final int indicator4=0x7f0b00d3;
            public static final int invisible=0x7f0b0023;
            public static final int item_touch_helper_previous_elevation=0x7f0b0003;
            public static final int iv=0x7f0b00a6;
            public static final int ivAnimImg=0x7f0b0033;
            public static final int ivBack=0x7f0b002b;
            public static final int ivBar=0x7f0b0090;
            public static final int ivBg=0x7f0b00a4;
            public static final int ivBgbar=0x7f0b003a;
            public static final int ivBtnQQ=0x7f0b0061;
            public static final int ivBtnSinaWeiBo=0x7f0b0060;
            public static final int ivBtnWeChat=0x7f0b0062;
            public static final int ivClear=0x7f0b0076;
            public static final int ivClose=0x7f0b0054;
            public static final int ivCloseMenu=0x7f0b00d4;
            public static final int ivHomeMenu=0x7f0b0071;
            public static final int ivIndicator1=0x7f0b0050;
            public static final int ivIndicator2=0x7f0b0051;
            public static final int ivIndicator3=0x7f0b0052;
            public static final int ivIndicator4=0x7f0b0053;
            public static final int ivLogo=0x7f0b00a5;
            public static final int ivLogout=0x7f0b0086;
            public static final int ivMenu=0x7f0b00ce;
            public static final int ivMsg=0x7f0b008c;
            public static final int ivNicknameArrow=0x7f0b0098;
            public static final int ivOccupationArrow=0x7f0b00a1;
            public static final int ivPic=0x7f0b00cc;
            public static final int ivRedPoint=0x7f0b008d;
            public static final int ivReply=0x7f0b0075;
            public static final int ivRight=0x7f0b003f;
            public static final int ivSex=0x7f0b00e9;
            public static final int ivThumb=0x7f0b00c7;
            public static final int ivThumbWf=0x7f0b00e5;
            public static final int ivTitleBg=0x7f0b0089;
            public static final int ivUser=0x7f0b00cf;
            public static final int ivUserEdit=0x7f0b00ea;
            public static final int last_refresh_time=0x7f0b00f1;
            /**
             * layout is a view ID, 0x7f0b002a, not a layout resource. It cannot be passed to
             * setContentView, which needs an R$layout value.
             */
            public static final int layout=0x7f0b002a;
            public static final int layoutBottom=0x7f0b0034;
            public static final int layoutContent=0x7f0b0058;
            public static final int layoutLogin=0x7f0b0059;
            public static final int layoutNoData=0x7f0b0077;
            public static final int layoutRegister=0x7f0b0063;
            public static final int layoutTab=0x7f0b0055;
            /**
             * The line* values interleave with the et* and tvBtn* values: etPhone 0x44, tvBtnVerify
             * 0x45, lineVerify 0x46, linePhone 0x47, etVerifyCode 0x48 and lineVerifyCode 0x49.
             * Numeric order is therefore far from name order.
             */
            public static final int lineNickName=0x7f0b0065;
            public static final int linePassword=0x7f0b004b;
            public static final int linePasswordAgain=0x7f0b004d;
            public static final int linePhone=0x7f0b0047;
            public static final int lineRegPsw=0x7f0b0067;
            public static final int lineRegPswAgain=0x7f0b0069;
            public static final int lineUserName=0x7f0b005b;
            public static final int lineVerify=0x7f0b0046;
            public static final int lineVerifyCode=0x7f0b0049;
            public static final int list=0x7f0b0072;
            /**
             * The listview_foot_*, listview_header_* and head_* IDs sit between 0xec and 0xf8, the
             * highest values here; head_lastUpdatedTextView at 0xf8 is the largest.
             */
            public static final int listview_foot_more=0x7f0b00ed;
            public static final int listview_foot_progress=0x7f0b00ec;
            public static final int listview_header_arrow=0x7f0b00f2;
            public static final int listview_header_content=0x7f0b00ee;
            public static final int listview_header_progressbar=0x7f0b00f3;
            public static final int listview_header_text=0x7f0b00ef;
            public static final int llayoutBegin=0x7f0b00c3;
            public static final int llayoutBg=0x7f0b00e8;
            public static final int llayoutCancel=0x7f0b00c2;
            public static final int llayoutMenu=0x7f0b00d5;
            public static final int llayoutReply=0x7f0b0073;
            /**
             * menu_bottom (0x6e) is in snake_case and menuAll (0xd6) in camelCase. A field name must
             * match the view's ID in its layout exactly, spelling and case included.
             */
            public static final int menuAll=0x7f0b00d6;
            public static final int menu_bottom=0x7f0b006e;
            public static final int never=0x7f0b0022;
            public static final int nonVideoLayout=0x7f0b0030;
            /**
             * none (0x27) is a view ID like any other, not a null or empty marker. No ID here is 0,
             * since every value carries the 0x7f prefix.
             */
            public static final int none=0x7f0b0027;
            public static final int pager=0x7f0b0087;
            /**
             * progressBar (0xdd) is a different ID from head_progressBar (0xf6),
             * listview_foot_progress (0xec) and content_view_progress (0xdc). A progress view is found
             * only by the ID used in its own layout.
             */
            public static final int progressBar=0x7f0b00dd;
            public static final int province=0x7f0b00a8;
            public static final int rect=0x7f0b0029;
            public static final int refresh_status_textview=0x7f0b00f0;
            public static final int rlText=0x7f0b008a;
            public static final int rlayout=0x7f0b0091;
            public static final int rlayoutAboutUs=0x7f0b007d;
            public static final int rlayoutCity=0x7f0b009c;
            public static final int rlayoutClearCache=0x7f0b0083;
            public static final int rlayoutFeedback=0x7f0b007f;
            public static final int rlayoutFlow=0x7f0b00e3;
            public static final int rlayoutHeader=0x7f0b0094;
            public static final int rlayoutSex=0x7f0b0099;
            public static final int rlayoutShare=0x7f0b002e;
            public static final int rlayoutVersion=0x7f0b0081;
            public static final int rlayoutWaterFall=0x7f0b00e4;
            public static final int rpb=0x7f0b0032;
            public static final int swit=0x7f0b007a;
            public static final int titlebar=0x7f0b003e;
            /**
             * tv (0xd9), iv (0xa6), et (0x74) and wv (0x31) are short IDs. Being short does not make
             * them shared: each is a single value like any other.
             */
            public static final int tv=0x7f0b00d9;
            public static final int tvAboutUs=0x7f0b007e;
            public static final int tvAll=0x7f0b00d8;
            public static final int tvArticle=0x7f0b00b8;
            public static final int tvAuthor=0x7f0b00cb;
            public static final int tvBegin=0x7f0b00c4;
            public static final int tvBoy=0x7f0b00ba;
            public static final int tvBtnAgreement=0x7f0b006b;
            public static final int tvBtnCollect=0x7f0b0037;
            public static final int tvBtnCommit=0x7f0b004e;
            public static final int tvBtnLogin=0x7f0b005d;
            public static final int tvBtnRegister=0x7f0b006c;
            public static final int tvBtnReply=0x7f0b0035;
            public static final int tvBtnSave=0x7f0b0092;
            public static final int tvBtnSearch=0x7f0b006f;
            public static final int tvBtnSend=0x7f0b0041;
            public static final int tvBtnSet=0x7f0b0070;
            public static final int tvBtnShare=0x7f0b0036;
            public static final int tvBtnVerify=0x7f0b0045;
            public static final int tvCacheClear=0x7f0b0084;
            public static final int tvCacheSize=0x7f0b0085;
            public static final int tvCamera=0x7f0b00b3;
            public static final int tvCancel=0x7f0b00b2;
            public static final int tvCity=0x7f0b009e;
            public static final int tvCityDesc=0x7f0b009d;
            public static final int tvClassify=0x7f0b00c8;
            public static final int tvCollectDesc=0x7f0b00eb;
            public static final int tvCommit=0x7f0b00af;
            public static final int tvConfirm=0x7f0b00b1;
            public static final int tvContent=0x7f0b00b5;
            public static final int tvCopyUrl=0x7f0b00c1;
            public static final int tvDate=0x7f0b00c6;
            public static final int tvDesc=0x7f0b00b0;
            public static final int tvEditHeader=0x7f0b0095;
            public static final int tvFeedback=0x7f0b0080;
            public static final int tvForgetPsw=0x7f0b005c;
            public static final int tvFrom=0x7f0b00e1;
            public static final int tvGallery=0x7f0b00b4;
            public static final int tvGirl=0x7f0b00bb;
            public static final int tvIndicator=0x7f0b0088;
            public static final int tvKnow=0x7f0b00b6;
            public static final int tvLogin=0x7f0b0056;
            public static final int tvMsgContent=0x7f0b00e0;
            public static final int tvName=0x7f0b008f;
            public static final int tvNickname=0x7f0b0096;
            public static final int tvNoData=0x7f0b0078;
            public static final int tvNum=0x7f0b00e7;
            public static final int tvOR=0x7f0b005e;
            public static final int tvORDesc=0x7f0b005f;
            public static final int tvOccupation=0x7f0b009f;
            public static final int tvPush=0x7f0b0079;
            public static final int tvQQFriend=0x7f0b00bf;
            public static final int tvQQZone=0x7f0b00c0;
            public static final int tvRegAgree=0x7f0b006a;
            public static final int tvRegister=0x7f0b0057;
            public static final int tvReply=0x7f0b00b7;
            public static final int tvSave=0x7f0b00b9;
            public static final int tvSex=0x7f0b009b;
            public static final int tvSexDesc=0x7f0b009a;
            public static final int tvShare=0x7f0b002f;
            /**
             * tvSubTitle (0xa7) and tvSubtitle (0x40) differ by one capital letter and are two IDs.
             * Each layout must use the spelling its own code looks up.
             */
            public static final int tvSignature=0x7f0b00a2;
            public static final int tvSinaWeibo=0x7f0b00be;
            public static final int tvSubTitle=0x7f0b00a7;
            public static final int tvSubtitle=0x7f0b0040;
            public static final int tvTitle=0x7f0b002c;
            public static final int tvTitleWf=0x7f0b00e6;
            public static final int tvTypeName=0x7f0b00c9;
            public static final int tvUserName=0x7f0b0093;
            public static final int tvVersion=0x7f0b0082;
            public static final int tvWechatFriend=0x7f0b00bc;
            public static final int tvWechatMoments=0x7f0b00bd;
            public static final int tvWifi=0x7f0b007b;
            /**
             * menuAll (0xd6), vAll (0xd7) and tvAll (0xd8) are consecutive, in an order that has
             * nothing to do with how the fields sort.
             */
            public static final int vAll=0x7f0b00d7;
            public static final int vBar=0x7f0b008b;
            public static final int vShade=0x7f0b003b;
            public static final int videoLayout=0x7f0b0038;
            public static final int videoLoading=0x7f0b0039;
            public static final int viewLine=0x7f0b00e2;
            /**
             * viewPager (0x4f) and pager (0x87) are different IDs, as are rlayout (0x91) and layout
             * (0x2a). Renaming one in a layout without changing its lookup leaves that lookup
             * returning null.
             */
            public static final int viewPager=0x7f0b004f;
            public static final int visible=0x7f0b0024;
            /**
             * webView (0x2d) and wv (0x31) are separate IDs, so a lookup with one does not find a view
             * tagged with the other.
             */
            public static final int webView=0x7f0b002d;
            public static final int wv=0x7f0b0031;
        }

    /*
     * Holds one integer resource ID; Resources.getInteger reads the actual value.
     */

    public static final class integer {
            public static final int google_play_services_version=0x7f0c0000;
        }

    /*
     * Gives the IDs of the app's layout resources, with the prefix 0x7f04. Code passes one of them to
     * setContentView or LayoutInflater.inflate, which builds the view tree whose children carry R$id
     * values.
     */
    /**
     * The 60 entries run from 0x7f040000 to 0x7f04003b in field order, so activity_about_us is entry 0
     * and xrecycler_pull_to_refresh_head is 0x3b, which is 59.
     */
    public static final class layout {
            /**
             * The activity_* layouts take 0x00 to 0x17, 24 IDs. The banner, dlg_, fragment_ and
             * list-item layouts follow from 0x18.
             */
            public static final int activity_about_us=0x7f040000;
            public static final int activity_article_content=0x7f040001;
            public static final int activity_classify=0x7f040002;
            public static final int activity_data=0x7f040003;
            public static final int activity_exper=0x7f040004;
            public static final int activity_feedback=0x7f040005;
            public static final int activity_forget_psw=0x7f040006;
            public static final int activity_guide=0x7f040007;
            public static final int activity_info=0x7f040008;
            public static final int activity_login=0x7f040009;
            public static final int activity_main=0x7f04000a;
            public static final int activity_msg=0x7f04000b;
            public static final int activity_opus=0x7f04000c;
            public static final int activity_reply=0x7f04000d;
            public static final int activity_search=0x7f04000e;
            public static final int activity_setting=0x7f04000f;
            public static final int activity_show_image=0x7f040010;
            public static final int activity_subject=0x7f040011;
            public static final int activity_subject_content=0x7f040012;
            public static final int activity_transparent=0x7f040013;
            public static final int activity_user_agreement=0x7f040014;
            public static final int activity_user_center=0x7f040015;
            public static final int activity_user_edit=0x7f040016;
            public static final int activity_welcome=0x7f040017;
            public static final int banner_item=0x7f040018;
            public static final int city_picker=0x7f040019;
            public static final int crop__activity_crop=0x7f04001a;
            /**
             * The dlg_ layouts fill 0x1b to 0x24. dlg_loading here, 0x7f04001e, is a layout and is
             * different from R$drawable.dlg_loading, 0x7f02001d.
             */
            public static final int dlg_city_choose=0x7f04001b;
            public static final int dlg_clear_cache=0x7f04001c;
            public static final int dlg_edit_header=0x7f04001d;
            public static final int dlg_loading=0x7f04001e;
            public static final int dlg_not_new_version=0x7f04001f;
            public static final int dlg_reply_msg=0x7f040020;
            public static final int dlg_save_image=0x7f040021;
            public static final int dlg_sex_choose=0x7f040022;
            public static final int dlg_share=0x7f040023;
            public static final int dlg_update_version=0x7f040024;
            public static final int fragment_guide=0x7f040025;
            /**
             * home_list_item_date, home_list_item_opus, home_list_item_other and
             * home_list_item_subject take 0x26 to 0x29. They are separate layouts, and inflating one
             * gives only its own views.
             */
            public static final int home_list_item_date=0x7f040026;
            public static final int home_list_item_opus=0x7f040027;
            public static final int home_list_item_other=0x7f040028;
            public static final int home_list_item_subject=0x7f040029;
            public static final int layout_home_content=0x7f04002a;
            public static final int layout_home_list_header=0x7f04002b;
            public static final int layout_home_menu=0x7f04002c;
            public static final int layout_load_more=0x7f04002d;
            public static final int layout_no_data=0x7f04002e;
            public static final int layout_notification_download=0x7f04002f;
            public static final int layout_show_image_pager_item=0x7f040030;
            public static final int msg_list_item=0x7f040031;
            public static final int opus_list_item=0x7f040032;
            public static final int reply_list_item=0x7f040033;
            public static final int subject_content_list_header=0x7f040034;
            public static final int subject_list_item=0x7f040035;
            /**
             * swipeback_base is 0x36. Like every layout ID, it must be inflated before any R$id inside
             * it can be found.
             */
            public static final int swipeback_base=0x7f040036;
            public static final int user_center_header=0x7f040037;
            public static final int view_loading_video=0x7f040038;
            /**
             * xrecycler_footer, xrecycler_header and xrecycler_pull_to_refresh_head end the list at
             * 0x39 to 0x3b. These constants are inlined into the classes that use them, so those
             * classes must be compiled again if the values change.
             */
            public static final int xrecycler_footer=0x7f040039;
            public static final int xrecycler_header=0x7f04003a;
            public static final int xrecycler_pull_to_refresh_head=0x7f04003b;
        }

    /*
     * Holds the IDs of three mipmap resources, 0x7f030000 to 0x7f030002, which Android loads to suit
     * the screen density.
     */

    public static final class mipmap {
            public static final int app_logo_donghua=0x7f030000;
            public static final int app_logo_meizhuang=0x7f030001;
            public static final int app_logo_yilutong=0x7f030002;
        }

    /*
     * Holds the IDs of two raw resources, which Resources.openRawResource reads as byte streams.
     */

    public static final class raw {
            public static final int icon_header=0x7f060000;
            public static final int libs=0x7f060001;
        }

    /*
     * Maps the names of string resources to IDs with the prefix 0x7f07. They cover the app's own text,
     * Google Play services messages, smssdk_ error texts and pull-to-refresh labels. Code turns an ID
     * into text with getString, or passes it to a view that takes a string resource, and Android picks
     * the text for the current locale. The numbers fall into three blocks that do not follow the
     * alphabetical order of the fields, so one field's value cannot be inferred from its neighbour's.
     */
    /**
     * The common_ strings take 0x00 to 0x1d (30 IDs), the smssdk_error_ strings 0x1e to 0x7a (93 IDs),
     * and the app's own strings 0x7b to 0xe9 (111 IDs), which makes 234 in all.
     */
    public static final class string {
            /**
             * QQ sorts first, as uppercase letters come before lowercase in character order. It takes
             * 0x7b, the first ID after the smssdk block, and action_settings follows at 0x7c.
             */
            public static final int QQ=0x7f07007b;
            public static final int action_settings=0x7f07007c;
            /**
             * app_copyright and the two auth_ strings follow action_settings in strict sequence, 0x7d
             * to 0x7f, one step per field in this block.
             */
            public static final int app_copyright=0x7f07007d;
            /**
             * Despite their prefix, the two auth_google_play_services_client_ strings, 0x7e and 0x7f,
             * belong to the app block, unlike the common_google_play_services_ strings at 0x03 to
             * 0x1c.
             */
            public static final int auth_google_play_services_client_facebook_display_name=0x7f07007e;
            public static final int auth_google_play_services_client_google_display_name=0x7f07007f;
            public static final int btn_commit=0x7f070080;
            public static final int camera=0x7f070081;
            /**
             * cancel (0x82) and crop__cancel (0x87) are two separate strings, so changing one text
             * leaves the other as it was.
             */
            public static final int cancel=0x7f070082;
            public static final int choose_city=0x7f070083;
            public static final int city=0x7f070084;
            public static final int clear_cache_desc=0x7f070085;
            /**
             * common_android_wear_notification_needs_update_text has the lowest string ID, 0x7f070000,
             * yet its field falls between clear_cache_desc (0x85) and copy_url (0x86).
             */
            public static final int common_android_wear_notification_needs_update_text=0x7f070000;
            public static final int common_android_wear_update_text=0x7f070001;
            public static final int common_android_wear_update_title=0x7f070002;
            public static final int common_google_play_services_api_unavailable_text=0x7f070003;
            public static final int common_google_play_services_enable_button=0x7f070004;
            public static final int common_google_play_services_enable_text=0x7f070005;
            public static final int common_google_play_services_enable_title=0x7f070006;
            public static final int common_google_play_services_error_notification_requested_by_msg=0x7f070007;
            public static final int common_google_play_services_install_button=0x7f070008;
            /**
             * install_text_phone and install_text_tablet are two separate strings, 0x09 and 0x0a.
             * Choosing between them is left to the code that reads them.
             */
            public static final int common_google_play_services_install_text_phone=0x7f070009;
            public static final int common_google_play_services_install_text_tablet=0x7f07000a;
            public static final int common_google_play_services_install_title=0x7f07000b;
            public static final int common_google_play_services_invalid_account_text=0x7f07000c;
            public static final int common_google_play_services_invalid_account_title=0x7f07000d;
            public static final int common_google_play_services_needs_enabling_title=0x7f07000e;
            public static final int common_google_play_services_network_error_text=0x7f07000f;
            public static final int common_google_play_services_network_error_title=0x7f070010;
            public static final int common_google_play_services_notification_needs_update_title=0x7f070011;
            public static final int common_google_play_services_notification_ticker=0x7f070012;
            public static final int common_google_play_services_sign_in_failed_text=0x7f070013;
            public static final int common_google_play_services_sign_in_failed_title=0x7f070014;
            public static final int common_google_play_services_unknown_issue=0x7f070015;
            public static final int common_google_play_services_unsupported_text=0x7f070016;
            public static final int common_google_play_services_unsupported_title=0x7f070017;
            public static final int common_google_play_services_update_button=0x7f070018;
            public static final int common_google_play_services_update_text=0x7f070019;
            public static final int common_google_play_services_update_title=0x7f07001a;
            public static final int common_google_play_services_updating_text=0x7f07001b;
            public static final int common_google_play_services_updating_title=0x7f07001c;
            public static final int common_open_on_phone=0x7f07001d;
            public static final int copy_url=0x7f070086;
            public static final int crop__cancel=0x7f070087;
            public static final int crop__done=0x7f070088;
            public static final int crop__pick_error=0x7f070089;
            public static final int crop__saving=0x7f07008a;
            public static final int crop__wait=0x7f07008b;
            public static final int data_subtitle=0x7f07008c;
            /**
             * Passing an ID from another R$ class, such as R$id.tvCacheSize, to getString finds no
             * string resource and throws Resources.NotFoundException.
             */
            public static final int demo_cachesize=0x7f07008d;
            public static final int dlg_not_version_btn=0x7f07008e;
            public static final int dlg_not_version_content=0x7f07008f;
            public static final int dlg_not_version_title=0x7f070090;
            public static final int dlg_reply_msg_article=0x7f070091;
            public static final int dlg_reply_msg_reply=0x7f070092;
            /**
             * dlg_save_image here is text at 0x93. R$drawable.dlg_save_image (0x7f020022) and
             * R$layout.dlg_save_image (0x7f040021) are other resources with the same name.
             */
            public static final int dlg_save_image=0x7f070093;
            public static final int dlg_version_btn_commit=0x7f070094;
            public static final int dlg_version_btn_wait=0x7f070095;
            public static final int dlg_version_title=0x7f070096;
            public static final int download_new_version=0x7f070097;
            public static final int edit_header=0x7f070098;
            public static final int edit_signature=0x7f070099;
            public static final int exper_subtitle=0x7f07009a;
            /**
             * feedback_email (0x9b) and feedback_hint (0x9c) are text. The input views with related
             * names, R$id.etEmail and R$id.etFeedback, are numbers of another type.
             */
            public static final int feedback_email=0x7f07009b;
            public static final int feedback_hint=0x7f07009c;
            public static final int find_psw=0x7f07009d;
            public static final int forget_psw=0x7f07009e;
            public static final int gallery=0x7f07009f;
            /**
             * guide_c1 to guide_c4 (0xa0 to 0xa3) and guide_t1 to guide_t4 (0xa4 to 0xa7) form two
             * runs. For these values guide_tN = guide_cN + 4, so guide_t2 is 0xa5 = 0xa1 + 4, but code
             * should still name each field.
             */
            public static final int guide_c1=0x7f0700a0;
            public static final int guide_c2=0x7f0700a1;
            public static final int guide_c3=0x7f0700a2;
            public static final int guide_c4=0x7f0700a3;
            public static final int guide_t1=0x7f0700a4;
            public static final int guide_t2=0x7f0700a5;
            public static final int guide_t3=0x7f0700a6;
            public static final int guide_t4=0x7f0700a7;
            public static final int hello_world=0x7f0700a8;
            public static final int home_item_opus=0x7f0700a9;
            public static final int info_subtitle=0x7f0700aa;
            public static final int loadmore=0x7f0700ab;
            public static final int login=0x7f0700ac;
            public static final int login_title=0x7f0700ad;
            /**
             * The eight menu_ strings run from 0xae to 0xb5, menu_all through menu_subject.
             */
            public static final int menu_all=0x7f0700ae;
            public static final int menu_data=0x7f0700af;
            public static final int menu_exper=0x7f0700b0;
            public static final int menu_info=0x7f0700b1;
            public static final int menu_opus=0x7f0700b2;
            public static final int menu_search=0x7f0700b3;
            public static final int menu_set=0x7f0700b4;
            public static final int menu_subject=0x7f0700b5;
            public static final int message=0x7f0700b6;
            public static final int my_collect_article=0x7f0700b7;
            /**
             * netkwork_not_connect keeps its spelling. A reference written as network_not_connect
             * names no field and will not compile.
             */
            public static final int netkwork_not_connect=0x7f0700b8;
            public static final int new_psw=0x7f0700b9;
            public static final int new_psw_again=0x7f0700ba;
            /**
             * nickname, occupation, sex and city here are text resources. View IDs with related names,
             * such as tvNickname and tvCity, live in R$id under other numbers.
             */
            public static final int nickname=0x7f0700bb;
            public static final int no_data=0x7f0700bc;
            public static final int occupation=0x7f0700bd;
            public static final int opus_subtitle=0x7f0700be;
            public static final int password=0x7f0700bf;
            public static final int password_again=0x7f0700c0;
            public static final int phone=0x7f0700c1;
            public static final int qq_friend=0x7f0700c2;
            public static final int qq_zone=0x7f0700c3;
            public static final int register=0x7f0700c4;
            public static final int register_agree=0x7f0700c5;
            /**
             * reply (0xc6) and reply_hint (0xc7) are distinct, and dlg_reply_msg_reply (0x92) is a
             * third string. R$drawable.dlg_reply_msg_reply is a drawable with that same name.
             */
            public static final int reply=0x7f0700c6;
            public static final int reply_hint=0x7f0700c7;
            public static final int save=0x7f0700c8;
            public static final int search_hint=0x7f0700c9;
            public static final int search_no_data=0x7f0700ca;
            public static final int send=0x7f0700cb;
            public static final int set_about_us=0x7f0700cc;
            public static final int set_cache_clear=0x7f0700cd;
            public static final int set_feedback=0x7f0700ce;
            public static final int set_logout=0x7f0700cf;
            /**
             * The seven set_ strings take 0xcc to 0xd2, set_about_us through set_wifi.
             */
            public static final int set_msg_push=0x7f0700d0;
            public static final int set_update_version=0x7f0700d1;
            public static final int set_wifi=0x7f0700d2;
            public static final int sex=0x7f0700d3;
            public static final int sex_boy=0x7f0700d4;
            public static final int sex_girl=0x7f0700d5;
            public static final int signature=0x7f0700d6;
            public static final int sina_weibo=0x7f0700d7;
            /**
             * smssdk_error_desc_N and smssdk_error_detail_N exist for the same 46 codes: 400 to 408,
             * 418, 419, 450 to 478, 500 and 600 to 604. desc has one more entry,
             * smssdk_error_desc_server_busy at 0x4c.
             */
            public static final int smssdk_error_desc_400=0x7f07001e;
            public static final int smssdk_error_desc_401=0x7f07001f;
            public static final int smssdk_error_desc_402=0x7f070020;
            public static final int smssdk_error_desc_403=0x7f070021;
            public static final int smssdk_error_desc_404=0x7f070022;
            public static final int smssdk_error_desc_405=0x7f070023;
            public static final int smssdk_error_desc_406=0x7f070024;
            public static final int smssdk_error_desc_407=0x7f070025;
            public static final int smssdk_error_desc_408=0x7f070026;
            /**
             * The numbers in these names are codes, not positions. desc_418 follows desc_408 directly,
             * at 0x27 after 0x26, so codes 409 to 417 have no string.
             */
            public static final int smssdk_error_desc_418=0x7f070027;
            public static final int smssdk_error_desc_419=0x7f070028;
            public static final int smssdk_error_desc_450=0x7f070029;
            public static final int smssdk_error_desc_451=0x7f07002a;
            public static final int smssdk_error_desc_452=0x7f07002b;
            public static final int smssdk_error_desc_453=0x7f07002c;
            public static final int smssdk_error_desc_454=0x7f07002d;
            public static final int smssdk_error_desc_455=0x7f07002e;
            public static final int smssdk_error_desc_456=0x7f07002f;
            public static final int smssdk_error_desc_457=0x7f070030;
            public static final int smssdk_error_desc_458=0x7f070031;
            public static final int smssdk_error_desc_459=0x7f070032;
            public static final int smssdk_error_desc_460=0x7f070033;
            public static final int smssdk_error_desc_461=0x7f070034;
            public static final int smssdk_error_desc_462=0x7f070035;
            public static final int smssdk_error_desc_463=0x7f070036;
            public static final int smssdk_error_desc_464=0x7f070037;
            public static final int smssdk_error_desc_465=0x7f070038;
            public static final int smssdk_error_desc_466=0x7f070039;
            public static final int smssdk_error_desc_467=0x7f07003a;
            public static final int smssdk_error_desc_468=0x7f07003b;
            public static final int smssdk_error_desc_469=0x7f07003c;
            /**
             * desc_470 to desc_478 continue the consecutive run, so desc_478 is 0x7f070045 and the 450
             * to 478 stretch covers all 29 codes.
             */
            public static final int smssdk_error_desc_470=0x7f07003d;
            public static final int smssdk_error_desc_471=0x7f07003e;
            public static final int smssdk_error_desc_472=0x7f07003f;
            public static final int smssdk_error_desc_473=0x7f070040;
            public static final int smssdk_error_desc_474=0x7f070041;
            public static final int smssdk_error_desc_475=0x7f070042;
            public static final int smssdk_error_desc_476=0x7f070043;
            public static final int smssdk_error_desc_477=0x7f070044;
            public static final int smssdk_error_desc_478=0x7f070045;
            public static final int smssdk_error_desc_500=0x7f070046;
            /**
             * The 600 range, desc_600 to desc_604 at 0x47 to 0x4b, follows desc_500 at 0x46, with no
             * entries for 501 to 599 in between.
             */
            public static final int smssdk_error_desc_600=0x7f070047;
            public static final int smssdk_error_desc_601=0x7f070048;
            public static final int smssdk_error_desc_602=0x7f070049;
            public static final int smssdk_error_desc_603=0x7f07004a;
            public static final int smssdk_error_desc_604=0x7f07004b;
            /**
             * smssdk_error_desc_server_busy has no matching detail field, so code that looks up a
             * detail for every desc entry needs a separate case for it.
             */
            public static final int smssdk_error_desc_server_busy=0x7f07004c;
            /**
             * Each detail ID is its desc ID plus 0x2f, because the desc block holds 47 entries, one
             * more than the detail block; for code 400, 0x7f07001e + 0x2f = 0x7f07004d. That offset
             * holds only for these values, so look up both fields by name.
             */
            public static final int smssdk_error_detail_400=0x7f07004d;
            public static final int smssdk_error_detail_401=0x7f07004e;
            public static final int smssdk_error_detail_402=0x7f07004f;
            public static final int smssdk_error_detail_403=0x7f070050;
            public static final int smssdk_error_detail_404=0x7f070051;
            public static final int smssdk_error_detail_405=0x7f070052;
            public static final int smssdk_error_detail_406=0x7f070053;
            public static final int smssdk_error_detail_407=0x7f070054;
            public static final int smssdk_error_detail_408=0x7f070055;
            public static final int smssdk_error_detail_418=0x7f070056;
            public static final int smssdk_error_detail_419=0x7f070057;
            public static final int smssdk_error_detail_450=0x7f070058;
            public static final int smssdk_error_detail_451=0x7f070059;
            public static final int smssdk_error_detail_452=0x7f07005a;
            public static final int smssdk_error_detail_453=0x7f07005b;
            public static final int smssdk_error_detail_454=0x7f07005c;
            public static final int smssdk_error_detail_455=0x7f07005d;
            public static final int smssdk_error_detail_456=0x7f07005e;
            public static final int smssdk_error_detail_457=0x7f07005f;
            public static final int smssdk_error_detail_458=0x7f070060;
            public static final int smssdk_error_detail_459=0x7f070061;
            public static final int smssdk_error_detail_460=0x7f070062;
            public static final int smssdk_error_detail_461=0x7f070063;
            public static final int smssdk_error_detail_462=0x7f070064;
            public static final int smssdk_error_detail_463=0x7f070065;
            public static final int smssdk_error_detail_464=0x7f070066;
            public static final int smssdk_error_detail_465=0x7f070067;
            public static final int smssdk_error_detail_466=0x7f070068;
            public static final int smssdk_error_detail_467=0x7f070069;
            public static final int smssdk_error_detail_468=0x7f07006a;
            public static final int smssdk_error_detail_469=0x7f07006b;
            public static final int smssdk_error_detail_470=0x7f07006c;
            public static final int smssdk_error_detail_471=0x7f07006d;
            public static final int smssdk_error_detail_472=0x7f07006e;
            public static final int smssdk_error_detail_473=0x7f07006f;
            public static final int smssdk_error_detail_474=0x7f070070;
            public static final int smssdk_error_detail_475=0x7f070071;
            public static final int smssdk_error_detail_476=0x7f070072;
            public static final int smssdk_error_detail_477=0x7f070073;
            public static final int smssdk_error_detail_478=0x7f070074;
            public static final int smssdk_error_detail_500=0x7f070075;
            public static final int smssdk_error_detail_600=0x7f070076;
            public static final int smssdk_error_detail_601=0x7f070077;
            public static final int smssdk_error_detail_602=0x7f070078;
            public static final int smssdk_error_detail_603=0x7f070079;
            public static final int smssdk_error_detail_604=0x7f07007a;
            /**
             * start (0x7f0700d8) follows sina_weibo (0xd7) in both name and value. From here to the
             * end, the app strings again run in field order.
             */
            public static final int start=0x7f0700d8;
            public static final int subject_subtitle=0x7f0700d9;
            public static final int ta_collect_article=0x7f0700da;
            public static final int user_agreement=0x7f0700db;
            public static final int user_info=0x7f0700dc;
            public static final int username=0x7f0700dd;
            /**
             * verify (0xde) and verifycode (0xdf) are separate strings, even though one name begins
             * with the other.
             */
            public static final int verify=0x7f0700de;
            public static final int verifycode=0x7f0700df;
            public static final int wechat_friend=0x7f0700e0;
            public static final int wechat_moments=0x7f0700e1;
            public static final int write_occupation=0x7f0700e2;
            /**
             * The seven xrecycler_ strings, 0xe3 to 0xe9, close the class, and xrecycler_refreshing
             * holds the highest string ID, 0x7f0700e9.
             */
            public static final int xrecycler_header_hint_normal=0x7f0700e3;
            public static final int xrecycler_header_hint_release=0x7f0700e4;
            public static final int xrecycler_header_last_time=0x7f0700e5;
            public static final int xrecycler_loading=0x7f0700e6;
            public static final int xrecycler_nomore_loading=0x7f0700e7;
            public static final int xrecycler_refresh_done=0x7f0700e8;
            public static final int xrecycler_refreshing=0x7f0700e9;
        }

    /*
     * Holds the IDs of styles and themes, with the prefix 0x7f0d, from 0x7f0d0000 to 0x7f0d0009.
     */

    public static final class style {
            /**
             * Crop_ActionButtonText_Cancel and Crop_ActionButtonText_Done share the
             * Crop_ActionButtonText prefix. Each is still a separate style with its own ID, 0x03 and
             * 0x04.
             */
            public static final int Crop=0x7f0d0000;
            public static final int Crop_ActionButton=0x7f0d0001;
            public static final int Crop_ActionButtonText=0x7f0d0002;
            public static final int Crop_ActionButtonText_Cancel=0x7f0d0003;
            public static final int Crop_ActionButtonText_Done=0x7f0d0004;
            public static final int Crop_DoneCancelBar=0x7f0d0005;
            public static final int Theme_dialog=0x7f0d0006;
            public static final int anim_dialog=0x7f0d0007;
            public static final int anim_dlg_updown=0x7f0d0008;
            public static final int loading_dialog=0x7f0d0009;
        }

    /*
     * Groups attribute IDs from R$attr into one int array per custom view, with index constants giving
     * each attribute's position in its array. A view passes the array to obtainStyledAttributes and
     * reads each value from the returned TypedArray at the matching index. The array order and the
     * index constants must therefore agree.
     */
    /**
     * Each array is in ascending ID order, which obtainStyledAttributes expects. An index constant
     * only tells where an attribute sits in that order.
     */
    public static final class styleable {
            public static final int[] AVLoadingIndicatorView={0x7f010001,0x7f010002};
            public static final int AVLoadingIndicatorView_indicator=0;
            public static final int AVLoadingIndicatorView_indicator_color=1;
            public static final int[] CircleImageView={0x7f010003,0x7f010004};
            public static final int CircleImageView_border_width=0;
            public static final int CircleImageView_border_color=1;
            /**
             * CropImageView_showCircle = 2 selects the third element, 0x7f010007, which is
             * R$attr.showCircle, so reading index 2 of the TypedArray yields the showCircle value.
             */
            public static final int[] CropImageView={0x7f010005,0x7f010006,0x7f010007,0x7f010008};
            public static final int CropImageView_highlightColor=0;
            public static final int CropImageView_showThirds=1;
            public static final int CropImageView_showCircle=2;
            public static final int CropImageView_showHandles=3;
            /**
             * HorizontalProgressBar has eight entries, indices 0 to 7, which match R$attr 0x7f010009
             * to 0x7f010010 in order.
             */
            public static final int[] HorizontalProgressBar={0x7f010009,0x7f01000a,0x7f01000b,0x7f01000c,0x7f01000d,0x7f01000e,0x7f01000f,0x7f010010};
            public static final int HorizontalProgressBar_progress_unreached_color=0;
            public static final int HorizontalProgressBar_progress_reached_color=1;
            public static final int HorizontalProgressBar_progress_reached_bar_height=2;
            public static final int HorizontalProgressBar_progress_unreached_bar_height=3;
            public static final int HorizontalProgressBar_progress_text_size=4;
            public static final int HorizontalProgressBar_progress_text_color=5;
            public static final int HorizontalProgressBar_progress_text_offset=6;
            public static final int HorizontalProgressBar_progress_text_visibility=7;
            public static final int[] LoadingImageView={0x7f010011,0x7f010012,0x7f010013};
            public static final int LoadingImageView_imageAspectRatioAdjust=0;
            public static final int LoadingImageView_imageAspectRatio=1;
            public static final int LoadingImageView_circleCrop=2;
            /**
             * The first element, 0x010100c4, has the package byte 0x01 rather than 0x7f, which marks a
             * platform attribute. RecyclerView_android_orientation = 0 reads it, and the app's own
             * attributes start at index 1.
             */
            public static final int[] RecyclerView={0x010100c4,0x7f010014,0x7f010015,0x7f010016,0x7f010017};
            public static final int RecyclerView_android_orientation=0;
            public static final int RecyclerView_layoutManager=1;
            public static final int RecyclerView_spanCount=2;
            public static final int RecyclerView_reverseLayout=3;
            public static final int RecyclerView_stackFromEnd=4;
            public static final int[] RoundProgressBar={0x7f010018};
            public static final int RoundProgressBar_radius=0;
            public static final int[] SlidingMenu={0x7f010019};
            public static final int SlidingMenu_rightPadding=0;
            /**
             * WheelView's indices 0 to 10 cover R$attr 0x7f01001a to 0x7f010024. unitHight and
             * maskHight keep their spelling in both the attribute names and the index names.
             */
            public static final int[] WheelView={0x7f01001a,0x7f01001b,0x7f01001c,0x7f01001d,0x7f01001e,0x7f01001f,0x7f010020,0x7f010021,0x7f010022,0x7f010023,0x7f010024};
            public static final int WheelView_normalTextColor=0;
            public static final int WheelView_normalTextSize=1;
            public static final int WheelView_selectedTextColor=2;
            public static final int WheelView_selectedTextSize=3;
            public static final int WheelView_unitHight=4;
            public static final int WheelView_itemNumber=5;
            public static final int WheelView_lineColor=6;
            public static final int WheelView_lineHeight=7;
            public static final int WheelView_maskHight=8;
            public static final int WheelView_noEmpty=9;
            public static final int WheelView_isEnable=10;
            /**
             * slideswitch begins with a lowercase letter, so its index names are
             * slideswitch_themeColor and so on, and references must match that case exactly.
             */
            public static final int[] slideswitch={0x7f010025,0x7f010026,0x7f010027};
            public static final int slideswitch_themeColor=0;
            public static final int slideswitch_isOpen=1;
            public static final int slideswitch_shape=2;
        }
}
