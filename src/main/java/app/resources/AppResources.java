package app.resources;

public final class AppResources {

    /**
     * Five values rise by one in name order, from 2130968592 for appkefu_loading to 2130968596.
     * The four pulltorefresh slide fields occupy 2130968593 to 2130968596, in the order
     * in-from-bottom, in-from-top, out-to-bottom, out-to-top.
     */
    public static final class Anim {
        /**@anim appkefu_loading*/
        public static final int appkefu_loading = 2130968592;
        /**@anim appkefu_pulltorefresh_slide_in_from_bottom*/
        public static final int appkefu_pulltorefresh_slide_in_from_bottom = 2130968593;
        /**@anim appkefu_pulltorefresh_slide_in_from_top*/
        public static final int appkefu_pulltorefresh_slide_in_from_top = 2130968594;
        /**@anim appkefu_pulltorefresh_slide_out_to_bottom*/
        public static final int appkefu_pulltorefresh_slide_out_to_bottom = 2130968595;
        /**@anim appkefu_pulltorefresh_slide_out_to_top*/
        public static final int appkefu_pulltorefresh_slide_out_to_top = 2130968596;
    }

    /**
     * Values rise by one per field in ASCII name order, from 2131361802 for appkefu_black to
     * 2131361826 for appkefu_sc_transparent_background: 25 fields with no gaps. The negative and
     * positive dialog button entries form two parallel blocks of nine.
     * appkefu_dialog_button_negative is 2131361805 and appkefu_dialog_button_positive is
     * 2131361814, so a positive-button field is 9 above its negative counterpart; for example,
     * negative_pressed_text is 2131361812 and positive_pressed_text is 2131361821.
     * appkefu_dialog_background and appkefu_dialog_body_text also exist in Drawable and Dimen with
     * other values.
     */
    public static final class Color2 {
        /**@color appkefu_black*/
        public static final int appkefu_black = 2131361802;
        /**@color appkefu_dialog_background*/
        public static final int appkefu_dialog_background = 2131361803;
        /**@color appkefu_dialog_body_text*/
        public static final int appkefu_dialog_body_text = 2131361804;
        /**@color appkefu_dialog_button_negative*/
        public static final int appkefu_dialog_button_negative = 2131361805;
        /**@color appkefu_dialog_button_negative_border_focused*/
        public static final int appkefu_dialog_button_negative_border_focused = 2131361806;
        /**@color appkefu_dialog_button_negative_disabled*/
        public static final int appkefu_dialog_button_negative_disabled = 2131361807;
        /**@color appkefu_dialog_button_negative_disabled_text*/
        public static final int appkefu_dialog_button_negative_disabled_text = 2131361808;
        /**@color appkefu_dialog_button_negative_focused*/
        public static final int appkefu_dialog_button_negative_focused = 2131361809;
        /**@color appkefu_dialog_button_negative_focused_text*/
        public static final int appkefu_dialog_button_negative_focused_text = 2131361810;
        /**@color appkefu_dialog_button_negative_pressed*/
        public static final int appkefu_dialog_button_negative_pressed = 2131361811;
        /**@color appkefu_dialog_button_negative_pressed_text*/
        public static final int appkefu_dialog_button_negative_pressed_text = 2131361812;
        /**@color appkefu_dialog_button_negative_text*/
        public static final int appkefu_dialog_button_negative_text = 2131361813;
        /**@color appkefu_dialog_button_positive*/
        public static final int appkefu_dialog_button_positive = 2131361814;
        /**@color appkefu_dialog_button_positive_border_focused*/
        public static final int appkefu_dialog_button_positive_border_focused = 2131361815;
        /**@color appkefu_dialog_button_positive_disabled*/
        public static final int appkefu_dialog_button_positive_disabled = 2131361816;
        /**@color appkefu_dialog_button_positive_disabled_text*/
        public static final int appkefu_dialog_button_positive_disabled_text = 2131361817;
        /**@color appkefu_dialog_button_positive_focused*/
        public static final int appkefu_dialog_button_positive_focused = 2131361818;
        /**@color appkefu_dialog_button_positive_focused_text*/
        public static final int appkefu_dialog_button_positive_focused_text = 2131361819;
        /**@color appkefu_dialog_button_positive_pressed*/
        public static final int appkefu_dialog_button_positive_pressed = 2131361820;
        /**@color appkefu_dialog_button_positive_pressed_text*/
        public static final int appkefu_dialog_button_positive_pressed_text = 2131361821;
        /**@color appkefu_dialog_button_positive_text*/
        public static final int appkefu_dialog_button_positive_text = 2131361822;
        /**@color appkefu_dialog_form_text*/
        public static final int appkefu_dialog_form_text = 2131361823;
        /**@color appkefu_dialog_title_text*/
        public static final int appkefu_dialog_title_text = 2131361824;
        /**@color appkefu_face_bg*/
        public static final int appkefu_face_bg = 2131361825;
        /**@color appkefu_sc_transparent_background*/
        public static final int appkefu_sc_transparent_background = 2131361826;
    }

    /**
     * Values rise by one per field in ASCII name order, from 2131099740 to 2131099757: 18 fields
     * with no gaps. appkefu_dialog_body_text and appkefu_dialog_title_text share their names with
     * fields in Color2. The numbers differ: 2131099740 here against 2131361804 there. Passing a
     * field from the wrong nested class still compiles, because every field is a plain int.
     */
    public static final class Dimen {
        /**@dimen appkefu_dialog_body_text*/
        public static final int appkefu_dialog_body_text = 2131099740;
        /**@dimen appkefu_dialog_button_text*/
        public static final int appkefu_dialog_button_text = 2131099741;
        /**@dimen appkefu_dialog_side_padding*/
        public static final int appkefu_dialog_side_padding = 2131099742;
        /**@dimen appkefu_dialog_title_text*/
        public static final int appkefu_dialog_title_text = 2131099743;
        /**@dimen appkefu_dialog_vertical_padding*/
        public static final int appkefu_dialog_vertical_padding = 2131099744;
        /**@dimen appkefu_header_footer_left_right_padding*/
        public static final int appkefu_header_footer_left_right_padding = 2131099745;
        /**@dimen appkefu_header_footer_top_bottom_padding*/
        public static final int appkefu_header_footer_top_bottom_padding = 2131099746;
        /**@dimen appkefu_indicator_corner_radius*/
        public static final int appkefu_indicator_corner_radius = 2131099747;
        /**@dimen appkefu_indicator_internal_padding*/
        public static final int appkefu_indicator_internal_padding = 2131099748;
        /**@dimen appkefu_indicator_right_padding*/
        public static final int appkefu_indicator_right_padding = 2131099749;
        /**@dimen appkefu_popup_menu_width*/
        public static final int appkefu_popup_menu_width = 2131099750;
        /**@dimen appkefu_popup_menu_yoff*/
        public static final int appkefu_popup_menu_yoff = 2131099751;
        /**@dimen appkefu_text_large*/
        public static final int appkefu_text_large = 2131099752;
        /**@dimen appkefu_text_medium*/
        public static final int appkefu_text_medium = 2131099753;
        /**@dimen appkefu_text_medium_large*/
        public static final int appkefu_text_medium_large = 2131099754;
        /**@dimen appkefu_text_medium_small*/
        public static final int appkefu_text_medium_small = 2131099755;
        /**@dimen appkefu_text_small*/
        public static final int appkefu_text_small = 2131099756;
        /**@dimen appkefu_text_small_tiny*/
        public static final int appkefu_text_small_tiny = 2131099757;
    }

    /**
     * Values rise by exactly one per field in ASCII name order, from 2130837588 to 2130837833 with
     * no gaps: 246 fields. Inserting a name in the middle while keeping that pattern renumbers
     * every later field. Every class compiled against the old numbers must then be recompiled.
     * Several numbered families form runs that index arithmetic can rely on as long as the pattern
     * holds. appkefu_fN is 2130837641 + N for N from 1 to 105, so appkefu_f001 is 2130837642 and
     * appkefu_f105 is 2130837746. appkefu_loading_k is 2130837770 + k for k from 0 to 7.
     * appkefu_voice_rcd_hint_ampK is appkefu_voice_rcd_hint (2130837824) + K for K from 1 to 7, so
     * amp7 is 2130837831. appkefu_chatfrom_voice_playing_fK is 2130837614 + K and
     * appkefu_chatto_voice_playing_fK is 2130837627 + K, both for K from 1 to 3. Names shared with
     * other nested classes carry different values: appkefu_dialog_background is 2130837634 here
     * and 2131361803 in Color2.
     */
    public static final class Drawable {
        /**@drawable appkefu_app_panel_friendcard_icon*/
        public static final int appkefu_app_panel_friendcard_icon = 2130837588;
        /**@drawable appkefu_app_panel_pic_icon*/
        public static final int appkefu_app_panel_pic_icon = 2130837589;
        /**@drawable appkefu_app_panel_voice_icon*/
        public static final int appkefu_app_panel_voice_icon = 2130837590;
        /**@drawable appkefu_app_panel_wxtalk_icon*/
        public static final int appkefu_app_panel_wxtalk_icon = 2130837591;
        /**@drawable appkefu_bottombar_bg*/
        public static final int appkefu_bottombar_bg = 2130837592;
        /**@drawable appkefu_bottombar_button_bg*/
        public static final int appkefu_bottombar_button_bg = 2130837593;
        /**@drawable appkefu_bottombar_button_bg_pressed*/
        public static final int appkefu_bottombar_button_bg_pressed = 2130837594;
        /**@drawable appkefu_bottombar_button_bg_reversal*/
        public static final int appkefu_bottombar_button_bg_reversal = 2130837595;
        /**@drawable appkefu_bottombar_button_bg_reversal_pressed*/
        public static final int appkefu_bottombar_button_bg_reversal_pressed = 2130837596;
        /**@drawable appkefu_btn_mass_send_again_nor*/
        public static final int appkefu_btn_mass_send_again_nor = 2130837597;
        /**@drawable appkefu_btn_mass_send_again_pressed*/
        public static final int appkefu_btn_mass_send_again_pressed = 2130837598;
        /**@drawable appkefu_card_photofail*/
        public static final int appkefu_card_photofail = 2130837599;
        /**@drawable appkefu_chat_from_bg_normal*/
        public static final int appkefu_chat_from_bg_normal = 2130837600;
        /**@drawable appkefu_chat_from_bg_pressed*/
        public static final int appkefu_chat_from_bg_pressed = 2130837601;
        /**@drawable appkefu_chat_img_from_bg_mask*/
        public static final int appkefu_chat_img_from_bg_mask = 2130837602;
        /**@drawable appkefu_chat_img_from_bg_mask_press*/
        public static final int appkefu_chat_img_from_bg_mask_press = 2130837603;
        /**@drawable appkefu_chat_img_from_default_bg*/
        public static final int appkefu_chat_img_from_default_bg = 2130837604;
        /**@drawable appkefu_chat_img_to_bg_mask*/
        public static final int appkefu_chat_img_to_bg_mask = 2130837605;
        /**@drawable appkefu_chat_img_to_bg_mask_press*/
        public static final int appkefu_chat_img_to_bg_mask_press = 2130837606;
        /**@drawable appkefu_chat_img_to_default_bg*/
        public static final int appkefu_chat_img_to_default_bg = 2130837607;
        /**@drawable appkefu_chat_to_bg_normal*/
        public static final int appkefu_chat_to_bg_normal = 2130837608;
        /**@drawable appkefu_chat_to_bg_normal_alpha*/
        public static final int appkefu_chat_to_bg_normal_alpha = 2130837609;
        /**@drawable appkefu_chat_to_bg_pressed*/
        public static final int appkefu_chat_to_bg_pressed = 2130837610;
        /**@drawable appkefu_chatfrom_bg_app_normal*/
        public static final int appkefu_chatfrom_bg_app_normal = 2130837611;
        /**@drawable appkefu_chatfrom_bg_app_pressed*/
        public static final int appkefu_chatfrom_bg_app_pressed = 2130837612;
        /**@drawable appkefu_chatfrom_bg_pic_from*/
        public static final int appkefu_chatfrom_bg_pic_from = 2130837613;
        /**@drawable appkefu_chatfrom_bg_pic_to*/
        public static final int appkefu_chatfrom_bg_pic_to = 2130837614;
        /**@drawable appkefu_chatfrom_voice_playing*/
        public static final int appkefu_chatfrom_voice_playing = 2130837615;
        /**@drawable appkefu_chatfrom_voice_playing_f1*/
        public static final int appkefu_chatfrom_voice_playing_f1 = 2130837616;
        /**@drawable appkefu_chatfrom_voice_playing_f2*/
        public static final int appkefu_chatfrom_voice_playing_f2 = 2130837617;
        /**@drawable appkefu_chatfrom_voice_playing_f3*/
        public static final int appkefu_chatfrom_voice_playing_f3 = 2130837618;
        /**@drawable appkefu_chatting_bg_default*/
        public static final int appkefu_chatting_bg_default = 2130837619;
        /**@drawable appkefu_chatting_biaoqing_btn_enable*/
        public static final int appkefu_chatting_biaoqing_btn_enable = 2130837620;
        /**@drawable appkefu_chatting_biaoqing_btn_normal*/
        public static final int appkefu_chatting_biaoqing_btn_normal = 2130837621;
        /**@drawable appkefu_chatting_setmode_keyboard_btn_normal*/
        public static final int appkefu_chatting_setmode_keyboard_btn_normal = 2130837622;
        /**@drawable appkefu_chatting_setmode_keyboard_btn_pressed*/
        public static final int appkefu_chatting_setmode_keyboard_btn_pressed = 2130837623;
        /**@drawable appkefu_chatting_setmode_voice_btn_normal*/
        public static final int appkefu_chatting_setmode_voice_btn_normal = 2130837624;
        /**@drawable appkefu_chatting_setmode_voice_btn_pressed*/
        public static final int appkefu_chatting_setmode_voice_btn_pressed = 2130837625;
        /**@drawable appkefu_chatto_bg_app_normal*/
        public static final int appkefu_chatto_bg_app_normal = 2130837626;
        /**@drawable appkefu_chatto_bg_app_pressed*/
        public static final int appkefu_chatto_bg_app_pressed = 2130837627;
        /**@drawable appkefu_chatto_voice_playing*/
        public static final int appkefu_chatto_voice_playing = 2130837628;
        /**@drawable appkefu_chatto_voice_playing_f1*/
        public static final int appkefu_chatto_voice_playing_f1 = 2130837629;
        /**@drawable appkefu_chatto_voice_playing_f2*/
        public static final int appkefu_chatto_voice_playing_f2 = 2130837630;
        /**@drawable appkefu_chatto_voice_playing_f3*/
        public static final int appkefu_chatto_voice_playing_f3 = 2130837631;
        /**@drawable appkefu_del_btn_nor*/
        public static final int appkefu_del_btn_nor = 2130837632;
        /**@drawable appkefu_del_btn_press*/
        public static final int appkefu_del_btn_press = 2130837633;
        /**@drawable appkefu_dialog_background*/
        public static final int appkefu_dialog_background = 2130837634;
        /**@drawable appkefu_dialog_negative_button*/
        public static final int appkefu_dialog_negative_button = 2130837635;
        /**@drawable appkefu_dialog_negative_button_text*/
        public static final int appkefu_dialog_negative_button_text = 2130837636;
        /**@drawable appkefu_dialog_positive_button*/
        public static final int appkefu_dialog_positive_button = 2130837637;
        /**@drawable appkefu_dialog_positive_button_text*/
        public static final int appkefu_dialog_positive_button_text = 2130837638;
        /**@drawable appkefu_disclosure_arrow_normal*/
        public static final int appkefu_disclosure_arrow_normal = 2130837639;
        /**@drawable appkefu_disclosure_arrow_pressed*/
        public static final int appkefu_disclosure_arrow_pressed = 2130837640;
        /**@drawable appkefu_error*/
        public static final int appkefu_error = 2130837641;
        /**@drawable appkefu_f001*/
        public static final int appkefu_f001 = 2130837642;
        /**@drawable appkefu_f002*/
        public static final int appkefu_f002 = 2130837643;
        /**@drawable appkefu_f003*/
        public static final int appkefu_f003 = 2130837644;
        /**@drawable appkefu_f004*/
        public static final int appkefu_f004 = 2130837645;
        /**@drawable appkefu_f005*/
        public static final int appkefu_f005 = 2130837646;
        /**@drawable appkefu_f006*/
        public static final int appkefu_f006 = 2130837647;
        /**@drawable appkefu_f007*/
        public static final int appkefu_f007 = 2130837648;
        /**@drawable appkefu_f008*/
        public static final int appkefu_f008 = 2130837649;
        /**@drawable appkefu_f009*/
        public static final int appkefu_f009 = 2130837650;
        /**@drawable appkefu_f010*/
        public static final int appkefu_f010 = 2130837651;
        /**@drawable appkefu_f011*/
        public static final int appkefu_f011 = 2130837652;
        /**@drawable appkefu_f012*/
        public static final int appkefu_f012 = 2130837653;
        /**@drawable appkefu_f013*/
        public static final int appkefu_f013 = 2130837654;
        /**@drawable appkefu_f014*/
        public static final int appkefu_f014 = 2130837655;
        /**@drawable appkefu_f015*/
        public static final int appkefu_f015 = 2130837656;
        /**@drawable appkefu_f016*/
        public static final int appkefu_f016 = 2130837657;
        /**@drawable appkefu_f017*/
        public static final int appkefu_f017 = 2130837658;
        /**@drawable appkefu_f018*/
        public static final int appkefu_f018 = 2130837659;
        /**@drawable appkefu_f019*/
        public static final int appkefu_f019 = 2130837660;
        /**@drawable appkefu_f020*/
        public static final int appkefu_f020 = 2130837661;
        /**@drawable appkefu_f021*/
        public static final int appkefu_f021 = 2130837662;
        /**@drawable appkefu_f022*/
        public static final int appkefu_f022 = 2130837663;
        /**@drawable appkefu_f023*/
        public static final int appkefu_f023 = 2130837664;
        /**@drawable appkefu_f024*/
        public static final int appkefu_f024 = 2130837665;
        /**@drawable appkefu_f025*/
        public static final int appkefu_f025 = 2130837666;
        /**@drawable appkefu_f026*/
        public static final int appkefu_f026 = 2130837667;
        /**@drawable appkefu_f027*/
        public static final int appkefu_f027 = 2130837668;
        /**@drawable appkefu_f028*/
        public static final int appkefu_f028 = 2130837669;
        /**@drawable appkefu_f029*/
        public static final int appkefu_f029 = 2130837670;
        /**@drawable appkefu_f030*/
        public static final int appkefu_f030 = 2130837671;
        /**@drawable appkefu_f031*/
        public static final int appkefu_f031 = 2130837672;
        /**@drawable appkefu_f032*/
        public static final int appkefu_f032 = 2130837673;
        /**@drawable appkefu_f033*/
        public static final int appkefu_f033 = 2130837674;
        /**@drawable appkefu_f034*/
        public static final int appkefu_f034 = 2130837675;
        /**@drawable appkefu_f035*/
        public static final int appkefu_f035 = 2130837676;
        /**@drawable appkefu_f036*/
        public static final int appkefu_f036 = 2130837677;
        /**@drawable appkefu_f037*/
        public static final int appkefu_f037 = 2130837678;
        /**@drawable appkefu_f038*/
        public static final int appkefu_f038 = 2130837679;
        /**@drawable appkefu_f039*/
        public static final int appkefu_f039 = 2130837680;
        /**@drawable appkefu_f040*/
        public static final int appkefu_f040 = 2130837681;
        /**@drawable appkefu_f041*/
        public static final int appkefu_f041 = 2130837682;
        /**@drawable appkefu_f042*/
        public static final int appkefu_f042 = 2130837683;
        /**@drawable appkefu_f043*/
        public static final int appkefu_f043 = 2130837684;
        /**@drawable appkefu_f044*/
        public static final int appkefu_f044 = 2130837685;
        /**@drawable appkefu_f045*/
        public static final int appkefu_f045 = 2130837686;
        /**@drawable appkefu_f046*/
        public static final int appkefu_f046 = 2130837687;
        /**@drawable appkefu_f047*/
        public static final int appkefu_f047 = 2130837688;
        /**@drawable appkefu_f048*/
        public static final int appkefu_f048 = 2130837689;
        /**@drawable appkefu_f049*/
        public static final int appkefu_f049 = 2130837690;
        /**@drawable appkefu_f050*/
        public static final int appkefu_f050 = 2130837691;
        /**@drawable appkefu_f051*/
        public static final int appkefu_f051 = 2130837692;
        /**@drawable appkefu_f052*/
        public static final int appkefu_f052 = 2130837693;
        /**@drawable appkefu_f053*/
        public static final int appkefu_f053 = 2130837694;
        /**@drawable appkefu_f054*/
        public static final int appkefu_f054 = 2130837695;
        /**@drawable appkefu_f055*/
        public static final int appkefu_f055 = 2130837696;
        /**@drawable appkefu_f056*/
        public static final int appkefu_f056 = 2130837697;
        /**@drawable appkefu_f057*/
        public static final int appkefu_f057 = 2130837698;
        /**@drawable appkefu_f058*/
        public static final int appkefu_f058 = 2130837699;
        /**@drawable appkefu_f059*/
        public static final int appkefu_f059 = 2130837700;
        /**@drawable appkefu_f060*/
        public static final int appkefu_f060 = 2130837701;
        /**@drawable appkefu_f061*/
        public static final int appkefu_f061 = 2130837702;
        /**@drawable appkefu_f062*/
        public static final int appkefu_f062 = 2130837703;
        /**@drawable appkefu_f063*/
        public static final int appkefu_f063 = 2130837704;
        /**@drawable appkefu_f064*/
        public static final int appkefu_f064 = 2130837705;
        /**@drawable appkefu_f065*/
        public static final int appkefu_f065 = 2130837706;
        /**@drawable appkefu_f066*/
        public static final int appkefu_f066 = 2130837707;
        /**@drawable appkefu_f067*/
        public static final int appkefu_f067 = 2130837708;
        /**@drawable appkefu_f068*/
        public static final int appkefu_f068 = 2130837709;
        /**@drawable appkefu_f069*/
        public static final int appkefu_f069 = 2130837710;
        /**@drawable appkefu_f070*/
        public static final int appkefu_f070 = 2130837711;
        /**@drawable appkefu_f071*/
        public static final int appkefu_f071 = 2130837712;
        /**@drawable appkefu_f072*/
        public static final int appkefu_f072 = 2130837713;
        /**@drawable appkefu_f073*/
        public static final int appkefu_f073 = 2130837714;
        /**@drawable appkefu_f074*/
        public static final int appkefu_f074 = 2130837715;
        /**@drawable appkefu_f075*/
        public static final int appkefu_f075 = 2130837716;
        /**@drawable appkefu_f076*/
        public static final int appkefu_f076 = 2130837717;
        /**@drawable appkefu_f077*/
        public static final int appkefu_f077 = 2130837718;
        /**@drawable appkefu_f078*/
        public static final int appkefu_f078 = 2130837719;
        /**@drawable appkefu_f079*/
        public static final int appkefu_f079 = 2130837720;
        /**@drawable appkefu_f080*/
        public static final int appkefu_f080 = 2130837721;
        /**@drawable appkefu_f081*/
        public static final int appkefu_f081 = 2130837722;
        /**@drawable appkefu_f082*/
        public static final int appkefu_f082 = 2130837723;
        /**@drawable appkefu_f083*/
        public static final int appkefu_f083 = 2130837724;
        /**@drawable appkefu_f084*/
        public static final int appkefu_f084 = 2130837725;
        /**@drawable appkefu_f085*/
        public static final int appkefu_f085 = 2130837726;
        /**@drawable appkefu_f086*/
        public static final int appkefu_f086 = 2130837727;
        /**@drawable appkefu_f087*/
        public static final int appkefu_f087 = 2130837728;
        /**@drawable appkefu_f088*/
        public static final int appkefu_f088 = 2130837729;
        /**@drawable appkefu_f089*/
        public static final int appkefu_f089 = 2130837730;
        /**@drawable appkefu_f090*/
        public static final int appkefu_f090 = 2130837731;
        /**@drawable appkefu_f091*/
        public static final int appkefu_f091 = 2130837732;
        /**@drawable appkefu_f092*/
        public static final int appkefu_f092 = 2130837733;
        /**@drawable appkefu_f093*/
        public static final int appkefu_f093 = 2130837734;
        /**@drawable appkefu_f094*/
        public static final int appkefu_f094 = 2130837735;
        /**@drawable appkefu_f095*/
        public static final int appkefu_f095 = 2130837736;
        /**@drawable appkefu_f096*/
        public static final int appkefu_f096 = 2130837737;
        /**@drawable appkefu_f097*/
        public static final int appkefu_f097 = 2130837738;
        /**@drawable appkefu_f098*/
        public static final int appkefu_f098 = 2130837739;
        /**@drawable appkefu_f099*/
        public static final int appkefu_f099 = 2130837740;
        /**@drawable appkefu_f100*/
        public static final int appkefu_f100 = 2130837741;
        /**@drawable appkefu_f101*/
        public static final int appkefu_f101 = 2130837742;
        /**@drawable appkefu_f102*/
        public static final int appkefu_f102 = 2130837743;
        /**@drawable appkefu_f103*/
        public static final int appkefu_f103 = 2130837744;
        /**@drawable appkefu_f104*/
        public static final int appkefu_f104 = 2130837745;
        /**@drawable appkefu_f105*/
        public static final int appkefu_f105 = 2130837746;
        /**@drawable appkefu_faq_bg_nor*/
        public static final int appkefu_faq_bg_nor = 2130837747;
        /**@drawable appkefu_faq_disclosurearrow*/
        public static final int appkefu_faq_disclosurearrow = 2130837748;
        /**@drawable appkefu_faq_itembg*/
        public static final int appkefu_faq_itembg = 2130837749;
        /**@drawable appkefu_faq_pressed*/
        public static final int appkefu_faq_pressed = 2130837750;
        /**@drawable appkefu_faq_search*/
        public static final int appkefu_faq_search = 2130837751;
        /**@drawable appkefu_faq_search_holo_light*/
        public static final int appkefu_faq_search_holo_light = 2130837752;
        /**@drawable appkefu_favoritespic_pic*/
        public static final int appkefu_favoritespic_pic = 2130837753;
        /**@drawable appkefu_goods_background*/
        public static final int appkefu_goods_background = 2130837754;
        /**@drawable appkefu_goods_default_imageview*/
        public static final int appkefu_goods_default_imageview = 2130837755;
        /**@drawable appkefu_ic_sex_female*/
        public static final int appkefu_ic_sex_female = 2130837756;
        /**@drawable appkefu_ic_sex_male*/
        public static final int appkefu_ic_sex_male = 2130837757;
        /**@drawable appkefu_input_bar_bg_active*/
        public static final int appkefu_input_bar_bg_active = 2130837758;
        /**@drawable appkefu_input_bar_bg_normal*/
        public static final int appkefu_input_bar_bg_normal = 2130837759;
        /**@drawable appkefu_input_special_bar_bg_active*/
        public static final int appkefu_input_special_bar_bg_active = 2130837760;
        /**@drawable appkefu_input_special_bar_bg_normal*/
        public static final int appkefu_input_special_bar_bg_normal = 2130837761;
        /**@drawable appkefu_inputbar_edittext*/
        public static final int appkefu_inputbar_edittext = 2130837762;
        /**@drawable appkefu_inputbar_emotionbtn*/
        public static final int appkefu_inputbar_emotionbtn = 2130837763;
        /**@drawable appkefu_inputbar_keybtn*/
        public static final int appkefu_inputbar_keybtn = 2130837764;
        /**@drawable appkefu_inputbar_plus*/
        public static final int appkefu_inputbar_plus = 2130837765;
        /**@drawable appkefu_inputbar_recordvoicebtn*/
        public static final int appkefu_inputbar_recordvoicebtn = 2130837766;
        /**@drawable appkefu_inputbar_sendbtn*/
        public static final int appkefu_inputbar_sendbtn = 2130837767;
        /**@drawable appkefu_inputbar_showmenubtn*/
        public static final int appkefu_inputbar_showmenubtn = 2130837768;
        /**@drawable appkefu_inputbar_voicebtn*/
        public static final int appkefu_inputbar_voicebtn = 2130837769;
        /**@drawable appkefu_loading_0*/
        public static final int appkefu_loading_0 = 2130837770;
        /**@drawable appkefu_loading_1*/
        public static final int appkefu_loading_1 = 2130837771;
        /**@drawable appkefu_loading_2*/
        public static final int appkefu_loading_2 = 2130837772;
        /**@drawable appkefu_loading_3*/
        public static final int appkefu_loading_3 = 2130837773;
        /**@drawable appkefu_loading_4*/
        public static final int appkefu_loading_4 = 2130837774;
        /**@drawable appkefu_loading_5*/
        public static final int appkefu_loading_5 = 2130837775;
        /**@drawable appkefu_loading_6*/
        public static final int appkefu_loading_6 = 2130837776;
        /**@drawable appkefu_loading_7*/
        public static final int appkefu_loading_7 = 2130837777;
        /**@drawable appkefu_menu_more*/
        public static final int appkefu_menu_more = 2130837778;
        /**@drawable appkefu_menu_moreoverflow_normal_holo_dark*/
        public static final int appkefu_menu_moreoverflow_normal_holo_dark = 2130837779;
        /**@drawable appkefu_menu_moreoverflow_normal_holo_light*/
        public static final int appkefu_menu_moreoverflow_normal_holo_light = 2130837780;
        /**@drawable appkefu_menubar_hidemenubtn*/
        public static final int appkefu_menubar_hidemenubtn = 2130837781;
        /**@drawable appkefu_menubar_menubtn*/
        public static final int appkefu_menubar_menubtn = 2130837782;
        /**@drawable appkefu_messageitem_fromcontent*/
        public static final int appkefu_messageitem_fromcontent = 2130837783;
        /**@drawable appkefu_messageitem_ratebtn*/
        public static final int appkefu_messageitem_ratebtn = 2130837784;
        /**@drawable appkefu_messageitem_ratelayout*/
        public static final int appkefu_messageitem_ratelayout = 2130837785;
        /**@drawable appkefu_messageitem_tocontent*/
        public static final int appkefu_messageitem_tocontent = 2130837786;
        /**@drawable appkefu_mmfooter_listtotexticon_normal*/
        public static final int appkefu_mmfooter_listtotexticon_normal = 2130837787;
        /**@drawable appkefu_mmfooter_listtotexticon_pressed*/
        public static final int appkefu_mmfooter_listtotexticon_pressed = 2130837788;
        /**@drawable appkefu_mmfooter_texttolisticon_normal*/
        public static final int appkefu_mmfooter_texttolisticon_normal = 2130837789;
        /**@drawable appkefu_mmfooter_texttolisticon_pressed*/
        public static final int appkefu_mmfooter_texttolisticon_pressed = 2130837790;
        /**@drawable appkefu_notification_icon*/
        public static final int appkefu_notification_icon = 2130837791;
        /**@drawable appkefu_page_active*/
        public static final int appkefu_page_active = 2130837792;
        /**@drawable appkefu_page_normal*/
        public static final int appkefu_page_normal = 2130837793;
        /**@drawable appkefu_panel_friendcard_icon*/
        public static final int appkefu_panel_friendcard_icon = 2130837794;
        /**@drawable appkefu_panel_pic_icon*/
        public static final int appkefu_panel_pic_icon = 2130837795;
        /**@drawable appkefu_panel_pic_icon_shade_normal*/
        public static final int appkefu_panel_pic_icon_shade_normal = 2130837796;
        /**@drawable appkefu_panel_pic_icon_shade_pressed*/
        public static final int appkefu_panel_pic_icon_shade_pressed = 2130837797;
        /**@drawable appkefu_panel_voice_icon*/
        public static final int appkefu_panel_voice_icon = 2130837798;
        /**@drawable appkefu_panel_wxtalk_icon*/
        public static final int appkefu_panel_wxtalk_icon = 2130837799;
        /**@drawable appkefu_pic_thumb_bg*/
        public static final int appkefu_pic_thumb_bg = 2130837800;
        /**@drawable appkefu_pluspanel_btn*/
        public static final int appkefu_pluspanel_btn = 2130837801;
        /**@drawable appkefu_popup_menu_item_bg*/
        public static final int appkefu_popup_menu_item_bg = 2130837802;
        /**@drawable appkefu_pulltorefresh_arrow*/
        public static final int appkefu_pulltorefresh_arrow = 2130837803;
        /**@drawable appkefu_pulltorefresh_indicator_bg_bottom*/
        public static final int appkefu_pulltorefresh_indicator_bg_bottom = 2130837804;
        /**@drawable appkefu_pulltorefresh_indicator_bg_top*/
        public static final int appkefu_pulltorefresh_indicator_bg_top = 2130837805;
        /**@drawable appkefu_pulltorefresh_rotate*/
        public static final int appkefu_pulltorefresh_rotate = 2130837806;
        /**@drawable appkefu_rcd_cancel_bg*/
        public static final int appkefu_rcd_cancel_bg = 2130837807;
        /**@drawable appkefu_rcd_cancel_icon*/
        public static final int appkefu_rcd_cancel_icon = 2130837808;
        /**@drawable appkefu_search_bar_bg*/
        public static final int appkefu_search_bar_bg = 2130837809;
        /**@drawable appkefu_search_bar_edit_bg*/
        public static final int appkefu_search_bar_edit_bg = 2130837810;
        /**@drawable appkefu_search_bar_edit_normal*/
        public static final int appkefu_search_bar_edit_normal = 2130837811;
        /**@drawable appkefu_search_bar_edit_pressed*/
        public static final int appkefu_search_bar_edit_pressed = 2130837812;
        /**@drawable appkefu_search_bar_icon_normal*/
        public static final int appkefu_search_bar_icon_normal = 2130837813;
        /**@drawable appkefu_star_selected*/
        public static final int appkefu_star_selected = 2130837814;
        /**@drawable appkefu_star_unselected*/
        public static final int appkefu_star_unselected = 2130837815;
        /**@drawable appkefu_title_bar*/
        public static final int appkefu_title_bar = 2130837816;
        /**@drawable appkefu_titlebar_rightbtn_src*/
        public static final int appkefu_titlebar_rightbtn_src = 2130837817;
        /**@drawable appkefu_type_select_btn_nor*/
        public static final int appkefu_type_select_btn_nor = 2130837818;
        /**@drawable appkefu_type_select_btn_pressed*/
        public static final int appkefu_type_select_btn_pressed = 2130837819;
        /**@drawable appkefu_upload_picture_camera*/
        public static final int appkefu_upload_picture_camera = 2130837820;
        /**@drawable appkefu_voice_rcd_btn_disable*/
        public static final int appkefu_voice_rcd_btn_disable = 2130837821;
        /**@drawable appkefu_voice_rcd_btn_nor*/
        public static final int appkefu_voice_rcd_btn_nor = 2130837822;
        /**@drawable appkefu_voice_rcd_btn_pressed*/
        public static final int appkefu_voice_rcd_btn_pressed = 2130837823;
        /**@drawable appkefu_voice_rcd_hint*/
        public static final int appkefu_voice_rcd_hint = 2130837824;
        /**@drawable appkefu_voice_rcd_hint_amp1*/
        public static final int appkefu_voice_rcd_hint_amp1 = 2130837825;
        /**@drawable appkefu_voice_rcd_hint_amp2*/
        public static final int appkefu_voice_rcd_hint_amp2 = 2130837826;
        /**@drawable appkefu_voice_rcd_hint_amp3*/
        public static final int appkefu_voice_rcd_hint_amp3 = 2130837827;
        /**@drawable appkefu_voice_rcd_hint_amp4*/
        public static final int appkefu_voice_rcd_hint_amp4 = 2130837828;
        /**@drawable appkefu_voice_rcd_hint_amp5*/
        public static final int appkefu_voice_rcd_hint_amp5 = 2130837829;
        /**@drawable appkefu_voice_rcd_hint_amp6*/
        public static final int appkefu_voice_rcd_hint_amp6 = 2130837830;
        /**@drawable appkefu_voice_rcd_hint_amp7*/
        public static final int appkefu_voice_rcd_hint_amp7 = 2130837831;
        /**@drawable appkefu_voice_rcd_hint_bg*/
        public static final int appkefu_voice_rcd_hint_bg = 2130837832;
        /**@drawable appkefu_voice_to_short*/
        public static final int appkefu_voice_to_short = 2130837833;
    }

    public static final class Id {
        /**@+id/appkefu_bottom_extention*/
        public static final int appkefu_bottom_extention = 2131493070;
        /**@+id/appkefu_bottom_inputbar*/
        public static final int appkefu_bottom_inputbar = 2131493072;
        /**@+id/appkefu_bottom_menubar*/
        public static final int appkefu_bottom_menubar = 2131493080;
        /**@+id/appkefu_center_agent_detail*/
        public static final int appkefu_center_agent_detail = 2131493014;
        /**@+id/appkefu_center_feedback*/
        public static final int appkefu_center_feedback = 2131493017;
        /**@+id/appkefu_center_hotfaq*/
        public static final int appkefu_center_hotfaq = 2131493018;
        /**@+id/appkefu_center_hottel*/
        public static final int appkefu_center_hottel = 2131493016;
        /**@+id/appkefu_center_onlinechat*/
        public static final int appkefu_center_onlinechat = 2131493015;
        /**@+id/appkefu_clear_message_records*/
        public static final int appkefu_clear_message_records = 2131493055;
        /**@+id/appkefu_dialog_cancel*/
        public static final int appkefu_dialog_cancel = 2131493108;
        /**@+id/appkefu_dialog_chooseaction_title*/
        public static final int appkefu_dialog_chooseaction_title = 2131493112;
        /**@+id/appkefu_dialog_clear_ok*/
        public static final int appkefu_dialog_clear_ok = 2131493107;
        /**@+id/appkefu_dialog_clearmsg_title*/
        public static final int appkefu_dialog_clearmsg_title = 2131493106;
        /**@+id/appkefu_dialog_close_chat*/
        public static final int appkefu_dialog_close_chat = 2131493110;
        /**@+id/appkefu_dialog_copy*/
        public static final int appkefu_dialog_copy = 2131493113;
        /**@+id/appkefu_dialog_delete*/
        public static final int appkefu_dialog_delete = 2131493114;
        /**@+id/appkefu_dialog_finish_title*/
        public static final int appkefu_dialog_finish_title = 2131493109;
        /**@+id/appkefu_dialog_leave_chat*/
        public static final int appkefu_dialog_leave_chat = 2131493111;
        /**@+id/appkefu_dialog_request_again*/
        public static final int appkefu_dialog_request_again = 2131493121;
        /**@+id/appkefu_dialog_timeout_title*/
        public static final int appkefu_dialog_timeout_title = 2131493120;
        /**@+id/appkefu_emotion_relativelayout*/
        public static final int appkefu_emotion_relativelayout = 2131493086;
        /**@+id/appkefu_emotion_single_imageview*/
        public static final int appkefu_emotion_single_imageview = 2131493122;
        /**@+id/appkefu_emotion_viewpager*/
        public static final int appkefu_emotion_viewpager = 2131493088;
        /**@+id/appkefu_emotionview_pageindicator*/
        public static final int appkefu_emotionview_pageindicator = 2131493089;
        /**@+id/appkefu_emotionview_pageindicator_imageview_1*/
        public static final int appkefu_emotionview_pageindicator_imageview_1 = 2131493090;
        /**@+id/appkefu_emotionview_pageindicator_imageview_2*/
        public static final int appkefu_emotionview_pageindicator_imageview_2 = 2131493091;
        /**@+id/appkefu_emotionview_pageindicator_imageview_3*/
        public static final int appkefu_emotionview_pageindicator_imageview_3 = 2131493092;
        /**@+id/appkefu_emotionview_pageindicator_imageview_4*/
        public static final int appkefu_emotionview_pageindicator_imageview_4 = 2131493093;
        /**@+id/appkefu_emotionview_pageindicator_imageview_5*/
        public static final int appkefu_emotionview_pageindicator_imageview_5 = 2131493094;
        /**@+id/appkefu_faq_answer*/
        public static final int appkefu_faq_answer = 2131493123;
        /**@+id/appkefu_faq_question*/
        public static final int appkefu_faq_question = 2131493124;
        /**@+id/appkefu_faq_searchbar*/
        public static final int appkefu_faq_searchbar = 2131493021;
        /**@+id/appkefu_faq_section_item_listview*/
        public static final int appkefu_faq_section_item_listview = 2131493023;
        /**@+id/appkefu_faq_section_listview*/
        public static final int appkefu_faq_section_listview = 2131493022;
        /**@+id/appkefu_faq_title_progress*/
        public static final int appkefu_faq_title_progress = 2131493019;
        /**@+id/appkefu_feedback_userinfo*/
        public static final int appkefu_feedback_userinfo = 2131493068;
        /**@+id/appkefu_goods_detail_rlayout*/
        public static final int appkefu_goods_detail_rlayout = 2131493058;
        /**@+id/appkefu_goods_imageview*/
        public static final int appkefu_goods_imageview = 2131493059;
        /**@+id/appkefu_goods_introduction_textview*/
        public static final int appkefu_goods_introduction_textview = 2131493060;
        /**@+id/appkefu_goods_price_textview*/
        public static final int appkefu_goods_price_textview = 2131493062;
        /**@+id/appkefu_goods_pricebtn_layout*/
        public static final int appkefu_goods_pricebtn_layout = 2131493061;
        /**@+id/appkefu_goods_sendbtn*/
        public static final int appkefu_goods_sendbtn = 2131493063;
        /**@+id/appkefu_inputbar_bottomline*/
        public static final int appkefu_inputbar_bottomline = 2131493087;
        /**@+id/appkefu_inputbar_edittext*/
        public static final int appkefu_inputbar_edittext = 2131493076;
        /**@+id/appkefu_inputbar_emotionbtn*/
        public static final int appkefu_inputbar_emotionbtn = 2131493078;
        /**@+id/appkefu_inputbar_plus*/
        public static final int appkefu_inputbar_plus = 2131493077;
        /**@+id/appkefu_inputbar_plus_bottomline*/
        public static final int appkefu_inputbar_plus_bottomline = 2131493095;
        /**@+id/appkefu_inputbar_recordvoicebtn*/
        public static final int appkefu_inputbar_recordvoicebtn = 2131493079;
        /**@+id/appkefu_inputbar_showmenu*/
        public static final int appkefu_inputbar_showmenu = 2131493073;
        /**@+id/appkefu_inputbar_verticalline*/
        public static final int appkefu_inputbar_verticalline = 2131493074;
        /**@+id/appkefu_inputbar_voice*/
        public static final int appkefu_inputbar_voice = 2131493075;
        /**@+id/appkefu_leavemsg_content_label*/
        public static final int appkefu_leavemsg_content_label = 2131493029;
        /**@+id/appkefu_leavemsg_content_layout*/
        public static final int appkefu_leavemsg_content_layout = 2131493028;
        /**@+id/appkefu_leavemsg_content_note*/
        public static final int appkefu_leavemsg_content_note = 2131493031;
        /**@+id/appkefu_leavemsg_content_value*/
        public static final int appkefu_leavemsg_content_value = 2131493030;
        /**@+id/appkefu_leavemsg_mobile_label*/
        public static final int appkefu_leavemsg_mobile_label = 2131493025;
        /**@+id/appkefu_leavemsg_mobile_layout*/
        public static final int appkefu_leavemsg_mobile_layout = 2131493024;
        /**@+id/appkefu_leavemsg_mobile_note*/
        public static final int appkefu_leavemsg_mobile_note = 2131493027;
        /**@+id/appkefu_leavemsg_mobile_value*/
        public static final int appkefu_leavemsg_mobile_value = 2131493026;
        /**@+id/appkefu_leavemsg_reply_type_label*/
        public static final int appkefu_leavemsg_reply_type_label = 2131493033;
        /**@+id/appkefu_leavemsg_reply_type_layout*/
        public static final int appkefu_leavemsg_reply_type_layout = 2131493032;
        /**@+id/appkefu_leavemsg_reply_type_none*/
        public static final int appkefu_leavemsg_reply_type_none = 2131493037;
        /**@+id/appkefu_leavemsg_reply_type_sms*/
        public static final int appkefu_leavemsg_reply_type_sms = 2131493035;
        /**@+id/appkefu_leavemsg_reply_type_telephone*/
        public static final int appkefu_leavemsg_reply_type_telephone = 2131493036;
        /**@+id/appkefu_leavemsg_reply_type_value*/
        public static final int appkefu_leavemsg_reply_type_value = 2131493034;
        /**@+id/appkefu_leavemsg_submit_btn*/
        public static final int appkefu_leavemsg_submit_btn = 2131493039;
        /**@+id/appkefu_leavemsg_submit_layout*/
        public static final int appkefu_leavemsg_submit_layout = 2131493038;
        /**@+id/appkefu_menu_item_textView*/
        public static final int appkefu_menu_item_textView = 2131493153;
        /**@+id/appkefu_menubar_hidemenu*/
        public static final int appkefu_menubar_hidemenu = 2131493081;
        /**@+id/appkefu_menubar_menubtn_1*/
        public static final int appkefu_menubar_menubtn_1 = 2131493083;
        /**@+id/appkefu_menubar_menubtn_2*/
        public static final int appkefu_menubar_menubtn_2 = 2131493084;
        /**@+id/appkefu_menubar_menubtn_3*/
        public static final int appkefu_menubar_menubtn_3 = 2131493085;
        /**@+id/appkefu_menubar_verticalline*/
        public static final int appkefu_menubar_verticalline = 2131493082;
        /**@+id/appkefu_message_content_listview*/
        public static final int appkefu_message_content_listview = 2131493069;
        /**@+id/appkefu_message_item_agentnickname*/
        public static final int appkefu_message_item_agentnickname = 2131493130;
        /**@+id/appkefu_message_item_content*/
        public static final int appkefu_message_item_content = 2131493131;
        /**@+id/appkefu_message_item_content_agent_layout*/
        public static final int appkefu_message_item_content_agent_layout = 2131493129;
        /**@+id/appkefu_message_item_content_image*/
        public static final int appkefu_message_item_content_image = 2131493132;
        /**@+id/appkefu_message_item_content_layout*/
        public static final int appkefu_message_item_content_layout = 2131493127;
        /**@+id/appkefu_message_item_content_voice*/
        public static final int appkefu_message_item_content_voice = 2131493133;
        /**@+id/appkefu_message_item_header*/
        public static final int appkefu_message_item_header = 2131493128;
        /**@+id/appkefu_message_item_robot_rate_layout*/
        public static final int appkefu_message_item_robot_rate_layout = 2131493135;
        /**@+id/appkefu_message_item_robot_rate_promotion*/
        public static final int appkefu_message_item_robot_rate_promotion = 2131493136;
        /**@+id/appkefu_message_item_robot_rate_thanks*/
        public static final int appkefu_message_item_robot_rate_thanks = 2131493141;
        /**@+id/appkefu_message_item_robot_rate_thanks_layout*/
        public static final int appkefu_message_item_robot_rate_thanks_layout = 2131493140;
        /**@+id/appkefu_message_item_robot_ratebtn_layout*/
        public static final int appkefu_message_item_robot_ratebtn_layout = 2131493137;
        /**@+id/appkefu_message_item_robot_ratebtn_usefull*/
        public static final int appkefu_message_item_robot_ratebtn_usefull = 2131493138;
        /**@+id/appkefu_message_item_robot_ratebtn_useless*/
        public static final int appkefu_message_item_robot_ratebtn_useless = 2131493139;
        /**@+id/appkefu_message_item_send_error*/
        public static final int appkefu_message_item_send_error = 2131493143;
        /**@+id/appkefu_message_item_send_progress*/
        public static final int appkefu_message_item_send_progress = 2131493142;
        /**@+id/appkefu_message_item_timestamp_layout*/
        public static final int appkefu_message_item_timestamp_layout = 2131493125;
        /**@+id/appkefu_message_item_timestamp_textview*/
        public static final int appkefu_message_item_timestamp_textview = 2131493126;
        /**@+id/appkefu_message_item_voice_length*/
        public static final int appkefu_message_item_voice_length = 2131493134;
        /**@+id/appkefu_message_item_voicesend_progress*/
        public static final int appkefu_message_item_voicesend_progress = 2131493144;
        /**@+id/appkefu_notification_contentview_content*/
        public static final int appkefu_notification_contentview_content = 2131493150;
        /**@+id/appkefu_notification_contentview_content_body*/
        public static final int appkefu_notification_contentview_content_body = 2131493151;
        /**@+id/appkefu_notification_contentview_icon*/
        public static final int appkefu_notification_contentview_icon = 2131493146;
        /**@+id/appkefu_notification_contentview_timestamp*/
        public static final int appkefu_notification_contentview_timestamp = 2131493149;
        /**@+id/appkefu_notification_contentview_title*/
        public static final int appkefu_notification_contentview_title = 2131493148;
        /**@+id/appkefu_notification_contentview_titlelayout*/
        public static final int appkefu_notification_contentview_titlelayout = 2131493147;
        /**@+id/appkefu_plus_pick_picture_btn*/
        public static final int appkefu_plus_pick_picture_btn = 2131493097;
        /**@+id/appkefu_plus_pick_picture_textview*/
        public static final int appkefu_plus_pick_picture_textview = 2131493098;
        /**@+id/appkefu_plus_rate_btn*/
        public static final int appkefu_plus_rate_btn = 2131493103;
        /**@+id/appkefu_plus_rate_textview*/
        public static final int appkefu_plus_rate_textview = 2131493104;
        /**@+id/appkefu_plus_relativelayout*/
        public static final int appkefu_plus_relativelayout = 2131493096;
        /**@+id/appkefu_plus_show_faq_btn*/
        public static final int appkefu_plus_show_faq_btn = 2131493101;
        /**@+id/appkefu_plus_show_faq_textview*/
        public static final int appkefu_plus_show_faq_textview = 2131493102;
        /**@+id/appkefu_plus_take_picture_btn*/
        public static final int appkefu_plus_take_picture_btn = 2131493099;
        /**@+id/appkefu_plus_take_picture_textview*/
        public static final int appkefu_plus_take_picture_textview = 2131493100;
        /**@+id/appkefu_popup_menu_listView*/
        public static final int appkefu_popup_menu_listView = 2131493152;
        /**@+id/appkefu_progressbar_goto_faq_button*/
        public static final int appkefu_progressbar_goto_faq_button = 2131493067;
        /**@+id/appkefu_progressbar_layout*/
        public static final int appkefu_progressbar_layout = 2131493064;
        /**@+id/appkefu_progressbar_waiting*/
        public static final int appkefu_progressbar_waiting = 2131493065;
        /**@+id/appkefu_progressbar_waiting_textview*/
        public static final int appkefu_progressbar_waiting_textview = 2131493066;
        /**@+id/appkefu_pulltorefresh_image*/
        public static final int appkefu_pulltorefresh_image = 2131493155;
        /**@+id/appkefu_pulltorefresh_progress*/
        public static final int appkefu_pulltorefresh_progress = 2131493156;
        /**@+id/appkefu_pulltorefresh_subtext*/
        public static final int appkefu_pulltorefresh_subtext = 2131493158;
        /**@+id/appkefu_pulltorefresh_text*/
        public static final int appkefu_pulltorefresh_text = 2131493157;
        /**@+id/appkefu_pulltorefreshheader_framelayout_inner*/
        public static final int appkefu_pulltorefreshheader_framelayout_inner = 2131493154;
        /**@+id/appkefu_rate_agent_avatar*/
        public static final int appkefu_rate_agent_avatar = 2131493041;
        /**@+id/appkefu_rate_agent_detail*/
        public static final int appkefu_rate_agent_detail = 2131493040;
        /**@+id/appkefu_rate_agent_detail_layout*/
        public static final int appkefu_rate_agent_detail_layout = 2131493042;
        /**@+id/appkefu_rate_agent_detail_nickname*/
        public static final int appkefu_rate_agent_detail_nickname = 2131493043;
        /**@+id/appkefu_rate_agent_detail_other*/
        public static final int appkefu_rate_agent_detail_other = 2131493044;
        /**@+id/appkefu_rate_btnlayout*/
        public static final int appkefu_rate_btnlayout = 2131493117;
        /**@+id/appkefu_rate_comment*/
        public static final int appkefu_rate_comment = 2131493051;
        /**@+id/appkefu_rate_comment_cancel*/
        public static final int appkefu_rate_comment_cancel = 2131493119;
        /**@+id/appkefu_rate_comment_label*/
        public static final int appkefu_rate_comment_label = 2131493052;
        /**@+id/appkefu_rate_comment_nosub*/
        public static final int appkefu_rate_comment_nosub = 2131493118;
        /**@+id/appkefu_rate_comment_submit*/
        public static final int appkefu_rate_comment_submit = 2131493054;
        /**@+id/appkefu_rate_comment_textedit*/
        public static final int appkefu_rate_comment_textedit = 2131493053;
        /**@+id/appkefu_rate_mainlayout*/
        public static final int appkefu_rate_mainlayout = 2131493045;
        /**@+id/appkefu_rate_tip*/
        public static final int appkefu_rate_tip = 2131493115;
        /**@+id/appkefu_rate_value_text*/
        public static final int appkefu_rate_value_text = 2131493116;
        /**@+id/appkefu_ratebtn_1*/
        public static final int appkefu_ratebtn_1 = 2131493046;
        /**@+id/appkefu_ratebtn_2*/
        public static final int appkefu_ratebtn_2 = 2131493047;
        /**@+id/appkefu_ratebtn_3*/
        public static final int appkefu_ratebtn_3 = 2131493048;
        /**@+id/appkefu_ratebtn_4*/
        public static final int appkefu_ratebtn_4 = 2131493049;
        /**@+id/appkefu_ratebtn_5*/
        public static final int appkefu_ratebtn_5 = 2131493050;
        /**@+id/appkefu_search_bar_layout*/
        public static final int appkefu_search_bar_layout = 2131493020;
        /**@+id/appkefu_support*/
        public static final int appkefu_support = 2131493056;
        /**@+id/appkefu_title_bar*/
        public static final int appkefu_title_bar = 2131493011;
        /**@+id/appkefu_titlebar_back_btn*/
        public static final int appkefu_titlebar_back_btn = 2131493012;
        /**@+id/appkefu_titlebar_rightbtn*/
        public static final int appkefu_titlebar_rightbtn = 2131493057;
        /**@+id/appkefu_titlebar_title_textview*/
        public static final int appkefu_titlebar_title_textview = 2131493013;
        /**@+id/appkefu_voice_record_hint_amp*/
        public static final int appkefu_voice_record_hint_amp = 2131493161;
        /**@+id/appkefu_voice_record_hint_cancel*/
        public static final int appkefu_voice_record_hint_cancel = 2131493165;
        /**@+id/appkefu_voice_record_hint_cancel_layout*/
        public static final int appkefu_voice_record_hint_cancel_layout = 2131493164;
        /**@+id/appkefu_voice_record_hint_cancel_textview*/
        public static final int appkefu_voice_record_hint_cancel_textview = 2131493167;
        /**@+id/appkefu_voice_record_hint_imageview*/
        public static final int appkefu_voice_record_hint_imageview = 2131493160;
        /**@+id/appkefu_voice_record_hint_layout*/
        public static final int appkefu_voice_record_hint_layout = 2131493159;
        /**@+id/appkefu_voice_record_hint_record_textview*/
        public static final int appkefu_voice_record_hint_record_textview = 2131493163;
        /**@+id/appkefu_voice_record_hint_text_cancel_layout*/
        public static final int appkefu_voice_record_hint_text_cancel_layout = 2131493166;
        /**@+id/appkefu_voice_record_hint_text_record_layout*/
        public static final int appkefu_voice_record_hint_text_record_layout = 2131493162;
        /**@+id/appkefu_voice_record_hintview*/
        public static final int appkefu_voice_record_hintview = 2131493071;
        /**@+id/appkefu_web_browser*/
        public static final int appkefu_web_browser = 2131493105;
        /**@+id/empty_cart_view*/
        public static final int empty_cart_view = 2131493010;
        /**@+id/layout*/
        public static final int layout = 2131493145;
        /**@+id/webview*/
        public static final int webview = 2131492881;
    }

    /**
     * Values rise by one per field in ASCII name order, from 2130903069 for
     * appkefu_activity_kfcenter to 2130903094 for appkefu_view_null: 26 fields with no gaps.
     * appkefu_voice_record_hintview is the last field, at 2130903095, one past that run. An Id
     * field has the same name with the value 2131493071; both are plain ints, so the compiler
     * cannot catch a mix-up.
     */
    public static final class Layout {
        /**@layout appkefu_activity_kfcenter*/
        public static final int appkefu_activity_kfcenter = 2130903069;
        /**@layout appkefu_activity_kffaq*/
        public static final int appkefu_activity_kffaq = 2130903070;
        /**@layout appkefu_activity_kffaqdetail*/
        public static final int appkefu_activity_kffaqdetail = 2130903071;
        /**@layout appkefu_activity_kfleave_message*/
        public static final int appkefu_activity_kfleave_message = 2130903072;
        /**@layout appkefu_activity_kfprofile*/
        public static final int appkefu_activity_kfprofile = 2130903073;
        /**@layout appkefu_activity_kfrate*/
        public static final int appkefu_activity_kfrate = 2130903074;
        /**@layout appkefu_activity_kfsettings*/
        public static final int appkefu_activity_kfsettings = 2130903075;
        /**@layout appkefu_activity_kfvip_chat*/
        public static final int appkefu_activity_kfvip_chat = 2130903076;
        /**@layout appkefu_activity_kfweb_browser*/
        public static final int appkefu_activity_kfweb_browser = 2130903077;
        /**@layout appkefu_dialog_clearmsg*/
        public static final int appkefu_dialog_clearmsg = 2130903078;
        /**@layout appkefu_dialog_finishchat*/
        public static final int appkefu_dialog_finishchat = 2130903079;
        /**@layout appkefu_dialog_longpressmsg*/
        public static final int appkefu_dialog_longpressmsg = 2130903080;
        /**@layout appkefu_dialog_rate*/
        public static final int appkefu_dialog_rate = 2130903081;
        /**@layout appkefu_dialog_timeout*/
        public static final int appkefu_dialog_timeout = 2130903082;
        /**@layout appkefu_emotion_gridview*/
        public static final int appkefu_emotion_gridview = 2130903083;
        /**@layout appkefu_emotion_singleview*/
        public static final int appkefu_emotion_singleview = 2130903084;
        /**@layout appkefu_faq_detailansweritem*/
        public static final int appkefu_faq_detailansweritem = 2130903085;
        /**@layout appkefu_faq_detailitem*/
        public static final int appkefu_faq_detailitem = 2130903086;
        /**@layout appkefu_faq_sectionitem*/
        public static final int appkefu_faq_sectionitem = 2130903087;
        /**@layout appkefu_message_fromitem*/
        public static final int appkefu_message_fromitem = 2130903088;
        /**@layout appkefu_message_toitem*/
        public static final int appkefu_message_toitem = 2130903089;
        /**@layout appkefu_notification_contentview*/
        public static final int appkefu_notification_contentview = 2130903090;
        /**@layout appkefu_popup_menu*/
        public static final int appkefu_popup_menu = 2130903091;
        /**@layout appkefu_popup_menu_item*/
        public static final int appkefu_popup_menu_item = 2130903092;
        /**@layout appkefu_pulltorefresh_header*/
        public static final int appkefu_pulltorefresh_header = 2130903093;
        /**@layout appkefu_view_null*/
        public static final int appkefu_view_null = 2130903094;
        /**@layout appkefu_voice_record_hintview*/
        public static final int appkefu_voice_record_hintview = 2130903095;
    }

    public static final class String {
        /**@string app_name*/
        public static final int app_name = 2131034167;
        /**@string appkefu_agent_offline*/
        public static final int appkefu_agent_offline = 2131034169;
        /**@string appkefu_already_rated*/
        public static final int appkefu_already_rated = 2131034170;
        /**@string appkefu_backkeypressed_toast*/
        public static final int appkefu_backkeypressed_toast = 2131034171;
        /**@string appkefu_camera_permission_tip*/
        public static final int appkefu_camera_permission_tip = 2131034172;
        /**@string appkefu_cancel*/
        public static final int appkefu_cancel = 2131034173;
        /**@string appkefu_choose_picture_error*/
        public static final int appkefu_choose_picture_error = 2131034174;
        /**@string appkefu_close_chat_session_asure*/
        public static final int appkefu_close_chat_session_asure = 2131034175;
        /**@string appkefu_close_session*/
        public static final int appkefu_close_session = 2131034176;
        /**@string appkefu_comment_bad*/
        public static final int appkefu_comment_bad = 2131034177;
        /**@string appkefu_comment_description*/
        public static final int appkefu_comment_description = 2131034178;
        /**@string appkefu_comment_good*/
        public static final int appkefu_comment_good = 2131034179;
        /**@string appkefu_comment_ok*/
        public static final int appkefu_comment_ok = 2131034180;
        /**@string appkefu_comment_request*/
        public static final int appkefu_comment_request = 2131034181;
        /**@string appkefu_comment_thanks*/
        public static final int appkefu_comment_thanks = 2131034182;
        /**@string appkefu_comment_title*/
        public static final int appkefu_comment_title = 2131034183;
        /**@string appkefu_content_null*/
        public static final int appkefu_content_null = 2131034184;
        /**@string appkefu_copy*/
        public static final int appkefu_copy = 2131034185;
        /**@string appkefu_create_menu*/
        public static final int appkefu_create_menu = 2131034186;
        /**@string appkefu_days_ago*/
        public static final int appkefu_days_ago = 2131034187;
        /**@string appkefu_default_agentavatarurl*/
        public static final int appkefu_default_agentavatarurl = 2131034188;
        /**@string appkefu_default_agentnickname*/
        public static final int appkefu_default_agentnickname = 2131034189;
        /**@string appkefu_delete*/
        public static final int appkefu_delete = 2131034190;
        /**@string appkefu_dialog_rate_bad*/
        public static final int appkefu_dialog_rate_bad = 2131034191;
        /**@string appkefu_dialog_rate_body*/
        public static final int appkefu_dialog_rate_body = 2131034192;
        /**@string appkefu_dialog_rate_comment*/
        public static final int appkefu_dialog_rate_comment = 2131034193;
        /**@string appkefu_dialog_rate_good*/
        public static final int appkefu_dialog_rate_good = 2131034194;
        /**@string appkefu_dialog_rate_normal*/
        public static final int appkefu_dialog_rate_normal = 2131034195;
        /**@string appkefu_dialog_rate_ok*/
        public static final int appkefu_dialog_rate_ok = 2131034196;
        /**@string appkefu_dialog_rate_title*/
        public static final int appkefu_dialog_rate_title = 2131034197;
        /**@string appkefu_dialog_rate_verybad*/
        public static final int appkefu_dialog_rate_verybad = 2131034198;
        /**@string appkefu_f001*/
        public static final int appkefu_f001 = 2131034199;
        /**@string appkefu_f002*/
        public static final int appkefu_f002 = 2131034200;
        /**@string appkefu_f003*/
        public static final int appkefu_f003 = 2131034201;
        /**@string appkefu_f004*/
        public static final int appkefu_f004 = 2131034202;
        /**@string appkefu_f005*/
        public static final int appkefu_f005 = 2131034203;
        /**@string appkefu_f006*/
        public static final int appkefu_f006 = 2131034204;
        /**@string appkefu_f007*/
        public static final int appkefu_f007 = 2131034205;
        /**@string appkefu_f008*/
        public static final int appkefu_f008 = 2131034206;
        /**@string appkefu_f009*/
        public static final int appkefu_f009 = 2131034207;
        /**@string appkefu_f010*/
        public static final int appkefu_f010 = 2131034208;
        /**@string appkefu_f011*/
        public static final int appkefu_f011 = 2131034209;
        /**@string appkefu_f012*/
        public static final int appkefu_f012 = 2131034210;
        /**@string appkefu_f013*/
        public static final int appkefu_f013 = 2131034211;
        /**@string appkefu_f014*/
        public static final int appkefu_f014 = 2131034212;
        /**@string appkefu_f015*/
        public static final int appkefu_f015 = 2131034213;
        /**@string appkefu_f016*/
        public static final int appkefu_f016 = 2131034214;
        /**@string appkefu_f017*/
        public static final int appkefu_f017 = 2131034215;
        /**@string appkefu_f018*/
        public static final int appkefu_f018 = 2131034216;
        /**@string appkefu_f019*/
        public static final int appkefu_f019 = 2131034217;
        /**@string appkefu_f020*/
        public static final int appkefu_f020 = 2131034218;
        /**@string appkefu_f021*/
        public static final int appkefu_f021 = 2131034219;
        /**@string appkefu_f022*/
        public static final int appkefu_f022 = 2131034220;
        /**@string appkefu_f023*/
        public static final int appkefu_f023 = 2131034221;
        /**@string appkefu_f024*/
        public static final int appkefu_f024 = 2131034222;
        /**@string appkefu_f025*/
        public static final int appkefu_f025 = 2131034223;
        /**@string appkefu_f026*/
        public static final int appkefu_f026 = 2131034224;
        /**@string appkefu_f027*/
        public static final int appkefu_f027 = 2131034225;
        /**@string appkefu_f028*/
        public static final int appkefu_f028 = 2131034226;
        /**@string appkefu_f029*/
        public static final int appkefu_f029 = 2131034227;
        /**@string appkefu_f030*/
        public static final int appkefu_f030 = 2131034228;
        /**@string appkefu_f031*/
        public static final int appkefu_f031 = 2131034229;
        /**@string appkefu_f032*/
        public static final int appkefu_f032 = 2131034230;
        /**@string appkefu_f033*/
        public static final int appkefu_f033 = 2131034231;
        /**@string appkefu_f034*/
        public static final int appkefu_f034 = 2131034232;
        /**@string appkefu_f035*/
        public static final int appkefu_f035 = 2131034233;
        /**@string appkefu_f036*/
        public static final int appkefu_f036 = 2131034234;
        /**@string appkefu_f037*/
        public static final int appkefu_f037 = 2131034235;
        /**@string appkefu_f038*/
        public static final int appkefu_f038 = 2131034236;
        /**@string appkefu_f039*/
        public static final int appkefu_f039 = 2131034237;
        /**@string appkefu_f040*/
        public static final int appkefu_f040 = 2131034238;
        /**@string appkefu_f041*/
        public static final int appkefu_f041 = 2131034239;
        /**@string appkefu_f042*/
        public static final int appkefu_f042 = 2131034240;
        /**@string appkefu_f043*/
        public static final int appkefu_f043 = 2131034241;
        /**@string appkefu_f044*/
        public static final int appkefu_f044 = 2131034242;
        /**@string appkefu_f045*/
        public static final int appkefu_f045 = 2131034243;
        /**@string appkefu_f046*/
        public static final int appkefu_f046 = 2131034244;
        /**@string appkefu_f047*/
        public static final int appkefu_f047 = 2131034245;
        /**@string appkefu_f048*/
        public static final int appkefu_f048 = 2131034246;
        /**@string appkefu_f049*/
        public static final int appkefu_f049 = 2131034247;
        /**@string appkefu_f050*/
        public static final int appkefu_f050 = 2131034248;
        /**@string appkefu_f051*/
        public static final int appkefu_f051 = 2131034249;
        /**@string appkefu_f052*/
        public static final int appkefu_f052 = 2131034250;
        /**@string appkefu_f053*/
        public static final int appkefu_f053 = 2131034251;
        /**@string appkefu_f054*/
        public static final int appkefu_f054 = 2131034252;
        /**@string appkefu_f055*/
        public static final int appkefu_f055 = 2131034253;
        /**@string appkefu_f056*/
        public static final int appkefu_f056 = 2131034254;
        /**@string appkefu_f057*/
        public static final int appkefu_f057 = 2131034255;
        /**@string appkefu_f058*/
        public static final int appkefu_f058 = 2131034256;
        /**@string appkefu_f059*/
        public static final int appkefu_f059 = 2131034257;
        /**@string appkefu_f060*/
        public static final int appkefu_f060 = 2131034258;
        /**@string appkefu_f061*/
        public static final int appkefu_f061 = 2131034259;
        /**@string appkefu_f062*/
        public static final int appkefu_f062 = 2131034260;
        /**@string appkefu_f063*/
        public static final int appkefu_f063 = 2131034261;
        /**@string appkefu_f064*/
        public static final int appkefu_f064 = 2131034262;
        /**@string appkefu_f065*/
        public static final int appkefu_f065 = 2131034263;
        /**@string appkefu_f066*/
        public static final int appkefu_f066 = 2131034264;
        /**@string appkefu_f067*/
        public static final int appkefu_f067 = 2131034265;
        /**@string appkefu_f068*/
        public static final int appkefu_f068 = 2131034266;
        /**@string appkefu_f069*/
        public static final int appkefu_f069 = 2131034267;
        /**@string appkefu_f070*/
        public static final int appkefu_f070 = 2131034268;
        /**@string appkefu_f071*/
        public static final int appkefu_f071 = 2131034269;
        /**@string appkefu_f072*/
        public static final int appkefu_f072 = 2131034270;
        /**@string appkefu_f073*/
        public static final int appkefu_f073 = 2131034271;
        /**@string appkefu_f074*/
        public static final int appkefu_f074 = 2131034272;
        /**@string appkefu_f075*/
        public static final int appkefu_f075 = 2131034273;
        /**@string appkefu_f076*/
        public static final int appkefu_f076 = 2131034274;
        /**@string appkefu_f077*/
        public static final int appkefu_f077 = 2131034275;
        /**@string appkefu_f078*/
        public static final int appkefu_f078 = 2131034276;
        /**@string appkefu_f079*/
        public static final int appkefu_f079 = 2131034277;
        /**@string appkefu_f080*/
        public static final int appkefu_f080 = 2131034278;
        /**@string appkefu_f081*/
        public static final int appkefu_f081 = 2131034279;
        /**@string appkefu_f082*/
        public static final int appkefu_f082 = 2131034280;
        /**@string appkefu_f083*/
        public static final int appkefu_f083 = 2131034281;
        /**@string appkefu_f084*/
        public static final int appkefu_f084 = 2131034282;
        /**@string appkefu_f085*/
        public static final int appkefu_f085 = 2131034283;
        /**@string appkefu_f086*/
        public static final int appkefu_f086 = 2131034284;
        /**@string appkefu_f087*/
        public static final int appkefu_f087 = 2131034285;
        /**@string appkefu_f088*/
        public static final int appkefu_f088 = 2131034286;
        /**@string appkefu_f089*/
        public static final int appkefu_f089 = 2131034287;
        /**@string appkefu_f090*/
        public static final int appkefu_f090 = 2131034288;
        /**@string appkefu_f091*/
        public static final int appkefu_f091 = 2131034289;
        /**@string appkefu_f092*/
        public static final int appkefu_f092 = 2131034290;
        /**@string appkefu_f093*/
        public static final int appkefu_f093 = 2131034291;
        /**@string appkefu_f094*/
        public static final int appkefu_f094 = 2131034292;
        /**@string appkefu_f095*/
        public static final int appkefu_f095 = 2131034293;
        /**@string appkefu_f096*/
        public static final int appkefu_f096 = 2131034294;
        /**@string appkefu_f097*/
        public static final int appkefu_f097 = 2131034295;
        /**@string appkefu_f098*/
        public static final int appkefu_f098 = 2131034296;
        /**@string appkefu_f099*/
        public static final int appkefu_f099 = 2131034297;
        /**@string appkefu_f100*/
        public static final int appkefu_f100 = 2131034298;
        /**@string appkefu_f101*/
        public static final int appkefu_f101 = 2131034299;
        /**@string appkefu_f102*/
        public static final int appkefu_f102 = 2131034300;
        /**@string appkefu_f103*/
        public static final int appkefu_f103 = 2131034301;
        /**@string appkefu_f104*/
        public static final int appkefu_f104 = 2131034302;
        /**@string appkefu_f105*/
        public static final int appkefu_f105 = 2131034303;
        /**@string appkefu_faq_title*/
        public static final int appkefu_faq_title = 2131034304;
        /**@string appkefu_goto_faq*/
        public static final int appkefu_goto_faq = 2131034305;
        /**@string appkefu_hours_ago*/
        public static final int appkefu_hours_ago = 2131034306;
        /**@string appkefu_imageview_content_description*/
        public static final int appkefu_imageview_content_description = 2131034307;
        /**@string appkefu_imageview_contentdescription*/
        public static final int appkefu_imageview_contentdescription = 2131034308;
        /**@string appkefu_inputbar_send*/
        public static final int appkefu_inputbar_send = 2131034309;
        /**@string appkefu_leavemsg_failed*/
        public static final int appkefu_leavemsg_failed = 2131034310;
        /**@string appkefu_leavemsg_submited*/
        public static final int appkefu_leavemsg_submited = 2131034311;
        /**@string appkefu_leavemsg_success*/
        public static final int appkefu_leavemsg_success = 2131034312;
        /**@string appkefu_leavemsg_title*/
        public static final int appkefu_leavemsg_title = 2131034313;
        /**@string appkefu_location*/
        public static final int appkefu_location = 2131034314;
        /**@string appkefu_lose_to_cancel*/
        public static final int appkefu_lose_to_cancel = 2131034315;
        /**@string appkefu_minuites_ago*/
        public static final int appkefu_minuites_ago = 2131034316;
        /**@string appkefu_mobileformat_wrong*/
        public static final int appkefu_mobileformat_wrong = 2131034317;
        /**@string appkefu_network_disconnected*/
        public static final int appkefu_network_disconnected = 2131034318;
        /**@string appkefu_no_agent_online*/
        public static final int appkefu_no_agent_online = 2131034319;
        /**@string appkefu_no_email_client_found*/
        public static final int appkefu_no_email_client_found = 2131034320;
        /**@string appkefu_notification_contentview_content*/
        public static final int appkefu_notification_contentview_content = 2131034321;
        /**@string appkefu_notification_record_stopped*/
        public static final int appkefu_notification_record_stopped = 2131034322;
        /**@string appkefu_notification_record_warning*/
        public static final int appkefu_notification_record_warning = 2131034323;
        /**@string appkefu_notification_recording*/
        public static final int appkefu_notification_recording = 2131034324;
        /**@string appkefu_notification_send_picture*/
        public static final int appkefu_notification_send_picture = 2131034325;
        /**@string appkefu_notification_send_picture_failed*/
        public static final int appkefu_notification_send_picture_failed = 2131034326;
        /**@string appkefu_notification_send_picture_succeed*/
        public static final int appkefu_notification_send_picture_succeed = 2131034327;
        /**@string appkefu_notification_send_voice*/
        public static final int appkefu_notification_send_voice = 2131034328;
        /**@string appkefu_notification_send_voice_failed*/
        public static final int appkefu_notification_send_voice_failed = 2131034329;
        /**@string appkefu_notification_send_voice_succeed*/
        public static final int appkefu_notification_send_voice_succeed = 2131034330;
        /**@string appkefu_notification_sending_picture*/
        public static final int appkefu_notification_sending_picture = 2131034331;
        /**@string appkefu_notification_sending_voice*/
        public static final int appkefu_notification_sending_voice = 2131034332;
        /**@string appkefu_notification_ticker*/
        public static final int appkefu_notification_ticker = 2131034333;
        /**@string appkefu_offline*/
        public static final int appkefu_offline = 2131034334;
        /**@string appkefu_offline_send_again_later*/
        public static final int appkefu_offline_send_again_later = 2131034335;
        /**@string appkefu_ok*/
        public static final int appkefu_ok = 2131034336;
        /**@string appkefu_pick_picture_label*/
        public static final int appkefu_pick_picture_label = 2131034337;
        /**@string appkefu_picture*/
        public static final int appkefu_picture = 2131034338;
        /**@string appkefu_please_choose_action*/
        public static final int appkefu_please_choose_action = 2131034339;
        /**@string appkefu_press_to_speak*/
        public static final int appkefu_press_to_speak = 2131034340;
        /**@string appkefu_product_info_price*/
        public static final int appkefu_product_info_price = 2131034341;
        /**@string appkefu_product_info_sendlinkbtn*/
        public static final int appkefu_product_info_sendlinkbtn = 2131034342;
        /**@string appkefu_profile_title*/
        public static final int appkefu_profile_title = 2131034343;
        /**@string appkefu_promotion_title*/
        public static final int appkefu_promotion_title = 2131034344;
        /**@string appkefu_pull_to_refresh_from_bottom_pull_label*/
        public static final int appkefu_pull_to_refresh_from_bottom_pull_label = 2131034345;
        /**@string appkefu_pull_to_refresh_from_bottom_refreshing_label*/
        public static final int appkefu_pull_to_refresh_from_bottom_refreshing_label = 2131034346;
        /**@string appkefu_pull_to_refresh_from_bottom_release_label*/
        public static final int appkefu_pull_to_refresh_from_bottom_release_label = 2131034347;
        /**@string appkefu_pull_to_refresh_pull_label*/
        public static final int appkefu_pull_to_refresh_pull_label = 2131034348;
        /**@string appkefu_pull_to_refresh_refreshing_label*/
        public static final int appkefu_pull_to_refresh_refreshing_label = 2131034349;
        /**@string appkefu_pull_to_refresh_release_label*/
        public static final int appkefu_pull_to_refresh_release_label = 2131034350;
        /**@string appkefu_pull_to_refresh_tap_label*/
        public static final int appkefu_pull_to_refresh_tap_label = 2131034351;
        /**@string appkefu_pull_to_refresh_update*/
        public static final int appkefu_pull_to_refresh_update = 2131034352;
        /**@string appkefu_queue_position*/
        public static final int appkefu_queue_position = 2131034353;
        /**@string appkefu_queue_position_2*/
        public static final int appkefu_queue_position_2 = 2131034354;
        /**@string appkefu_quit_session*/
        public static final int appkefu_quit_session = 2131034355;
        /**@string appkefu_rate_backkey_down*/
        public static final int appkefu_rate_backkey_down = 2131034356;
        /**@string appkefu_rate_label*/
        public static final int appkefu_rate_label = 2131034357;
        /**@string appkefu_rate_reason*/
        public static final int appkefu_rate_reason = 2131034358;
        /**@string appkefu_rate_tip*/
        public static final int appkefu_rate_tip = 2131034359;
        /**@string appkefu_record_permission_tip*/
        public static final int appkefu_record_permission_tip = 2131034360;
        /**@string appkefu_record_voice_hint_cancel*/
        public static final int appkefu_record_voice_hint_cancel = 2131034361;
        /**@string appkefu_record_voice_hint_record*/
        public static final int appkefu_record_voice_hint_record = 2131034362;
        /**@string appkefu_record_voice_insert_sdcard*/
        public static final int appkefu_record_voice_insert_sdcard = 2131034363;
        /**@string appkefu_record_voice_no_sdcard_exist*/
        public static final int appkefu_record_voice_no_sdcard_exist = 2131034364;
        /**@string appkefu_record_voice_sdcard_full*/
        public static final int appkefu_record_voice_sdcard_full = 2131034365;
        /**@string appkefu_record_voice_too_long*/
        public static final int appkefu_record_voice_too_long = 2131034366;
        /**@string appkefu_record_voice_too_short*/
        public static final int appkefu_record_voice_too_short = 2131034367;
        /**@string appkefu_request_again*/
        public static final int appkefu_request_again = 2131034368;
        /**@string appkefu_request_agent*/
        public static final int appkefu_request_agent = 2131034369;
        /**@string appkefu_request_success*/
        public static final int appkefu_request_success = 2131034370;
        /**@string appkefu_resend_tip*/
        public static final int appkefu_resend_tip = 2131034371;
        /**@string appkefu_robot_cannot_send_picture*/
        public static final int appkefu_robot_cannot_send_picture = 2131034372;
        /**@string appkefu_robot_cannot_send_voice*/
        public static final int appkefu_robot_cannot_send_voice = 2131034373;
        /**@string appkefu_robot_founded_answers*/
        public static final int appkefu_robot_founded_answers = 2131034374;
        /**@string appkefu_robot_get_default*/
        public static final int appkefu_robot_get_default = 2131034375;
        /**@string appkefu_robot_is_routing_human_service*/
        public static final int appkefu_robot_is_routing_human_service = 2131034376;
        /**@string appkefu_robot_leave_message*/
        public static final int appkefu_robot_leave_message = 2131034377;
        /**@string appkefu_robot_no_agent_available*/
        public static final int appkefu_robot_no_agent_available = 2131034378;
        /**@string appkefu_robot_no_answer_found*/
        public static final int appkefu_robot_no_answer_found = 2131034379;
        /**@string appkefu_robot_not_set*/
        public static final int appkefu_robot_not_set = 2131034380;
        /**@string appkefu_robot_rate_is_helpfull*/
        public static final int appkefu_robot_rate_is_helpfull = 2131034381;
        /**@string appkefu_robot_rate_thanks*/
        public static final int appkefu_robot_rate_thanks = 2131034382;
        /**@string appkefu_robot_rate_usefull*/
        public static final int appkefu_robot_rate_usefull = 2131034383;
        /**@string appkefu_robot_rate_useless*/
        public static final int appkefu_robot_rate_useless = 2131034384;
        /**@string appkefu_robot_route_human_service*/
        public static final int appkefu_robot_route_human_service = 2131034385;
        /**@string appkefu_settings_clearmessage*/
        public static final int appkefu_settings_clearmessage = 2131034386;
        /**@string appkefu_settings_clearmessge_asure*/
        public static final int appkefu_settings_clearmessge_asure = 2131034387;
        /**@string appkefu_settings_support*/
        public static final int appkefu_settings_support = 2131034388;
        /**@string appkefu_settings_title*/
        public static final int appkefu_settings_title = 2131034389;
        /**@string appkefu_show_faq_label*/
        public static final int appkefu_show_faq_label = 2131034390;
        /**@string appkefu_take_picture_label*/
        public static final int appkefu_take_picture_label = 2131034391;
        /**@string appkefu_the_day_before_yestoday*/
        public static final int appkefu_the_day_before_yestoday = 2131034392;
        /**@string appkefu_timeout*/
        public static final int appkefu_timeout = 2131034393;
        /**@string appkefu_titlebar_backbtn_title*/
        public static final int appkefu_titlebar_backbtn_title = 2131034394;
        /**@string appkefu_titlebar_center_title*/
        public static final int appkefu_titlebar_center_title = 2131034395;
        /**@string appkefu_titlebar_closebtn_title*/
        public static final int appkefu_titlebar_closebtn_title = 2131034396;
        /**@string appkefu_titlebar_leavebtn_title*/
        public static final int appkefu_titlebar_leavebtn_title = 2131034397;
        /**@string appkefu_titlebar_rate_title*/
        public static final int appkefu_titlebar_rate_title = 2131034398;
        /**@string appkefu_titlebar_title_text*/
        public static final int appkefu_titlebar_title_text = 2131034399;
        /**@string appkefu_voice*/
        public static final int appkefu_voice = 2131034400;
        /**@string appkefu_webbrowser_title*/
        public static final int appkefu_webbrowser_title = 2131034401;
        /**@string appkefu_webview_loadingprogress*/
        public static final int appkefu_webview_loadingprogress = 2131034402;
        /**@string appkefu_yestoday*/
        public static final int appkefu_yestoday = 2131034403;
    }

    /**
     * Values rise by one per field from 2131165596 to 2131165603: 8 fields. The order is ASCII, so
     * the camel-case appkefuInteraction names (capital I, code 73) sort before the appkefu_ names
     * (underscore, code 95). Adding a field with a lowercase letter after "appkefu" would sort
     * after all of these.
     */
    public static final class Style {
        /**@style appkefuInteractionDialogBody*/
        public static final int appkefuInteractionDialogBody = 2131165596;
        /**@style appkefuInteractionDialogTitle*/
        public static final int appkefuInteractionDialogTitle = 2131165597;
        /**@style appkefuInteractionDialogTitleNoBody*/
        public static final int appkefuInteractionDialogTitleNoBody = 2131165598;
        /**@style appkefuInteractionNegativeButton*/
        public static final int appkefuInteractionNegativeButton = 2131165599;
        /**@style appkefuInteractionPositiveButton*/
        public static final int appkefuInteractionPositiveButton = 2131165600;
        /**@style appkefu_chat_content_date_style*/
        public static final int appkefu_chat_content_date_style = 2131165601;
        /**@style appkefu_pulltofresh_top_loading_small*/
        public static final int appkefu_pulltofresh_top_loading_small = 2131165602;
        /**@style appkefu_theme_no_titlebar*/
        public static final int appkefu_theme_no_titlebar = 2131165603;
    }
}
