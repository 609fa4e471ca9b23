/*
 * Collects the consult module's resource ids as constants in five nested groups: layouts, views,
 * strings, drawables and arrays. Each value is read straight from R. Most field names repeat R's
 * own names, and a few camelCase fields are second names for a resource that a snake_case field
 * beside them already names, so both give the same id. Renaming a resource breaks the line that
 * names it here at compile time.
 */
package lorritro.module.consult;

/**
 * The consult module's resource ids under the names its classes use; each takes the R value
 * (camelCase aliases name the same resource as their snake_case twin).
 */
public final class AppResources {
    /**
     * Layouts for the consult screens and list rows. A layout can appear twice, under its R name
     * and again under a camelCase alias.
     */
    public static final class LayoutIds {
        public static final int comment_item = R.layout.comment_item;
        public static final int consult_list_item = R.layout.consult_list_item;
        public static final int fragment_case_detail = R.layout.fragment_case_detail;
        public static final int fragment_choose_price = R.layout.fragment_choose_price;
        public static final int fragment_consul_refund = R.layout.fragment_consul_refund;
        public static final int fragment_consult_detail = R.layout.fragment_consult_detail;
        public static final int fragment_consult_scoring = R.layout.fragment_consult_scoring;
        public static final int fragment_doctor_show = R.layout.fragment_doctor_show;
        public static final int fragment_time_inform = R.layout.fragment_time_inform;
        public static final int item_doctor_list = R.layout.item_doctor_list;
        /**
         * The seven item_order_* layouts are named appeal, cancel, get, no_get, no_pay, over and
         * pay_cancel.
         */
        public static final int item_order_appeal = R.layout.item_order_appeal;
        public static final int item_order_cancel = R.layout.item_order_cancel;
        public static final int item_order_get = R.layout.item_order_get;
        public static final int item_order_no_get = R.layout.item_order_no_get;
        public static final int item_order_no_pay = R.layout.item_order_no_pay;
        public static final int item_order_over = R.layout.item_order_over;
        public static final int item_order_pay_cancel = R.layout.item_order_pay_cancel;
        public static final int price_list_item = R.layout.price_list_item;
        /**
         * fragmentDoctorShow and fragmentTimeInform hold the same ids as fragment_doctor_show and
         * fragment_time_inform above.
         */
        public static final int fragmentDoctorShow = R.layout.fragment_doctor_show;
        public static final int fragmentTimeInform = R.layout.fragment_time_inform;
    }

    /**
     * View ids, mostly in alphabetical order. The camelCase ones here, such as firstSection and
     * recyclerView, are R's own id names rather than aliases, so each one is a distinct resource.
     */
    public static final class ViewIds {
        /**
         * The first four ids sit outside the alphabetical order that the rest follow.
         */
        public static final int age_text = R.id.age_text;
        public static final int discount_text = R.id.discount_text;
        public static final int fee_text = R.id.fee_text;
        public static final int option_list = R.id.option_list;
        public static final int address_text = R.id.address_text;
        public static final int amount_text = R.id.amount_text;
        /**
         * The seven appeal_*_text ids cover amount, content, reason, result, status, time and
         * title, and share their prefix with the item_order_appeal layout.
         */
        public static final int appeal_amount_text = R.id.appeal_amount_text;
        public static final int appeal_content_text = R.id.appeal_content_text;
        public static final int appeal_reason_text = R.id.appeal_reason_text;
        public static final int appeal_result_text = R.id.appeal_result_text;
        public static final int appeal_status_text = R.id.appeal_status_text;
        public static final int appeal_time_text = R.id.appeal_time_text;
        public static final int appeal_title_text = R.id.appeal_title_text;
        public static final int comment_content = R.id.comment_content;
        public static final int comment_date = R.id.comment_date;
        public static final int comment_portrait = R.id.comment_portrait;
        public static final int date_text = R.id.date_text;
        public static final int detail_text = R.id.detail_text;
        /**
         * divider, price and rating are single-word ids, each still a separate R.id field.
         */
        public static final int divider = R.id.divider;
        public static final int doctor_name = R.id.doctor_name;
        /**
         * firstSection and secondSection are ids distinct from first_list and second_list.
         */
        public static final int firstSection = R.id.firstSection;
        public static final int first_list = R.id.first_list;
        public static final int first_list_label = R.id.first_list_label;
        public static final int footer_text = R.id.footer_text;
        /**
         * get_remark_text and no_get_remark_text are separate ids whose names follow the
         * item_order_get and item_order_no_get layouts.
         */
        public static final int get_remark_text = R.id.get_remark_text;
        public static final int header_hint_text = R.id.header_hint_text;
        public static final int header_sub_text = R.id.header_sub_text;
        /**
         * header_text, header_sub_text and header_hint_text are three separate ids.
         */
        public static final int header_text = R.id.header_text;
        public static final int lower_section_text = R.id.lower_section_text;
        public static final int middle_section_text = R.id.middle_section_text;
        public static final int name_text = R.id.name_text;
        public static final int no_get_remark_text = R.id.no_get_remark_text;
        public static final int note_text = R.id.note_text;
        public static final int order_comment_button = R.id.order_comment_button;
        /**
         * Several order_* ids come as label and value pairs, such as order_number_label with
         * order_number_text and order_price_label with order_price.
         */
        public static final int order_create_time = R.id.order_create_time;
        public static final int order_info_layout = R.id.order_info_layout;
        public static final int order_name = R.id.order_name;
        public static final int order_number_label = R.id.order_number_label;
        public static final int order_number_text = R.id.order_number_text;
        public static final int order_pay_label = R.id.order_pay_label;
        public static final int order_price = R.id.order_price;
        public static final int order_price_label = R.id.order_price_label;
        public static final int order_state = R.id.order_state;
        /**
         * Four button ids carry state numbers in their names: 2, 2_or_4, 3 and 5.
         */
        public static final int order_state2_button = R.id.order_state2_button;
        public static final int order_state2_or_4_button = R.id.order_state2_or_4_button;
        public static final int order_state3_button = R.id.order_state3_button;
        public static final int order_state5_button = R.id.order_state5_button;
        public static final int order_state_label = R.id.order_state_label;
        public static final int order_time_label = R.id.order_time_label;
        /**
         * patient_label, patient_name_label and patient_sex_label are three distinct ids.
         */
        public static final int patient_label = R.id.patient_label;
        public static final int patient_name_label = R.id.patient_name_label;
        public static final int patient_sex_label = R.id.patient_sex_label;
        public static final int person_name = R.id.person_name;
        public static final int phone_text = R.id.phone_text;
        public static final int price = R.id.price;
        public static final int price_note = R.id.price_note;
        public static final int price_text = R.id.price_text;
        public static final int quantity_text = R.id.quantity_text;
        public static final int rating = R.id.rating;
        public static final int recyclerView = R.id.recyclerView;
        public static final int remark_text = R.id.remark_text;
        /**
         * The scoring ids keep R's camelCase. The seven scoringTag ids run from One to Seven by
         * name but are listed alphabetically, not in numeric order.
         */
        public static final int scoringChoiceRadio = R.id.scoringChoiceRadio;
        public static final int scoringGroup = R.id.scoringGroup;
        public static final int scoringHint = R.id.scoringHint;
        public static final int scoringInput = R.id.scoringInput;
        public static final int scoringOptionRadio = R.id.scoringOptionRadio;
        public static final int scoringSubmit = R.id.scoringSubmit;
        public static final int scoringTagFive = R.id.scoringTagFive;
        public static final int scoringTagFour = R.id.scoringTagFour;
        public static final int scoringTagOne = R.id.scoringTagOne;
        public static final int scoringTagSeven = R.id.scoringTagSeven;
        public static final int scoringTagSix = R.id.scoringTagSix;
        public static final int scoringTagThree = R.id.scoringTagThree;
        public static final int scoringTagTwo = R.id.scoringTagTwo;
        public static final int secondSection = R.id.secondSection;
        public static final int second_list = R.id.second_list;
        public static final int second_list_label = R.id.second_list_label;
        public static final int sectionTitle = R.id.sectionTitle;
        public static final int section_text = R.id.section_text;
        public static final int status_text = R.id.status_text;
        /**
         * The time_inform ids give an icon and a text for each of four positions, first to fourth,
         * plus hint, label, layout and note.
         */
        public static final int time_inform_first_icon = R.id.time_inform_first_icon;
        public static final int time_inform_first_text = R.id.time_inform_first_text;
        public static final int time_inform_fourth_icon = R.id.time_inform_fourth_icon;
        public static final int time_inform_fourth_text = R.id.time_inform_fourth_text;
        public static final int time_inform_hint = R.id.time_inform_hint;
        public static final int time_inform_label = R.id.time_inform_label;
        public static final int time_inform_layout = R.id.time_inform_layout;
        public static final int time_inform_note = R.id.time_inform_note;
        public static final int time_inform_second_icon = R.id.time_inform_second_icon;
        public static final int time_inform_second_text = R.id.time_inform_second_text;
        public static final int time_inform_third_icon = R.id.time_inform_third_icon;
        public static final int time_inform_third_text = R.id.time_inform_third_text;
        public static final int time_text = R.id.time_text;
        public static final int title_text = R.id.title_text;
        /**
         * toConsult and toPhoneConsult are R's own camelCase ids, not aliases.
         */
        public static final int toConsult = R.id.toConsult;
        public static final int toPhoneConsult = R.id.toPhoneConsult;
        public static final int total_text = R.id.total_text;
    }

    /**
     * String ids for formats, consult states, a price note and a placeholder, with one camelCase
     * alias at the end.
     */
    public static final class StringIds {
        public static final int age_format = R.string.age_format;
        public static final int consult_closed = R.string.consult_closed;
        public static final int consult_comment = R.string.consult_comment;
        public static final int consult_commented = R.string.consult_commented;
        public static final int consult_phone = R.string.consult_phone;
        public static final int consult_text = R.string.consult_text;
        public static final int consult_word = R.string.consult_word;
        public static final int empty_placeholder = R.string.empty_placeholder;
        public static final int price_format = R.string.price_format;
        public static final int price_note_text = R.string.price_note_text;
        public static final int price_text_format = R.string.price_text_format;
        /**
         * emptyContent and empty_placeholder hold the same id, so a change to that string shows
         * under both names.
         */
        public static final int emptyContent = R.string.empty_placeholder;
    }

    /**
     * Each drawable has a snake_case and a camelCase field holding the same id, giving four fields
     * for two drawables.
     */
    public static final class DrawableIds {
        public static final int default_avatar = R.drawable.default_avatar;
        public static final int defaultAvatar = R.drawable.default_avatar;
        public static final int default_portrait = R.drawable.default_portrait;
        public static final int defaultPortrait = R.drawable.default_portrait;
    }

    /**
     * order_states and sex_names are array resource ids; the arrays themselves stay in resources.
     */
    public static final class ArrayIds {
        public static final int order_states = R.array.order_states;
        public static final int sex_names = R.array.sex_names;
    }
}
