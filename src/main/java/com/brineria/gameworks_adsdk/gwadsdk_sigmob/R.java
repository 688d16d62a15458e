package com.brineria.gameworks_adsdk.gwadsdk_sigmob;

public final class R {
    private R() { }

    public static final class xml {
        public static final int gwadsdk_paths = 2131623938;
        public static final int permission_file_paths = 2131623940;
        private xml() { }
    }

    public static final class style {
        public static final int GWMATActionButton = 2131493022;
        public static final int Permission = 2131493023;
        public static final int Permission_Theme = 2131493024;
        public static final int Permission_Theme_Activity = 2131493025;
        public static final int Permission_Theme_Dialog = 2131493026;
        private style() { }
    }

    public static final class string {
        public static final int app_name = 2131427358;
        public static final int permission_btn_cancel = 2131427414;
        public static final int permission_btn_ok = 2131427415;
        public static final int permission_msg = 2131427419;
        public static final int permission_name_accounts = 2131427420;
        public static final int permission_name_calendar = 2131427421;
        public static final int permission_name_camera = 2131427422;
        public static final int permission_name_contacts = 2131427423;
        public static final int permission_name_location = 2131427424;
        public static final int permission_name_microphone = 2131427425;
        public static final int permission_name_phone = 2131427426;
        public static final int permission_name_sensors = 2131427427;
        public static final int permission_name_sms = 2131427428;
        public static final int permission_name_storage = 2131427429;
        public static final int permission_title_req = 2131427434;
        private string() { }
    }

    public static final class layout {
        public static final int gw_mat_layout_materialdialog = 2131296288;
        public static final int gw_mat_layout_progressdialog = 2131296289;
        private layout() { }
    }

    public static final class id {
        public static final int material_dialog_background = 2131165296;
        public static final int material_dialog_btn_n = 2131165297;
        public static final int material_dialog_btn_p = 2131165298;
        public static final int material_dialog_buttonLayout = 2131165299;
        public static final int material_dialog_content_root = 2131165300;
        public static final int material_dialog_content_view = 2131165301;
        public static final int material_dialog_imageView = 2131165302;
        public static final int material_dialog_message = 2131165303;
        public static final int material_dialog_title = 2131165304;
        public static final int material_dialog_view = 2131165305;
        public static final int progress_content_root = 2131165318;
        public static final int progress_content_view = 2131165319;
        public static final int progress_imageView = 2131165321;
        public static final int progress_material_background = 2131165322;
        public static final int progress_messageView = 2131165323;
        public static final int progress_progressBar = 2131165324;
        public static final int progress_title = 2131165325;
        public static final int progress_view = 2131165326;
        private id() { }
    }

    public static final class drawable {
        public static final int gw_mat_button = 2131099760;
        public static final int gw_mat_material_card = 2131099761;
        public static final int gw_mat_material_card_nos = 2131099762;
        public static final int gw_mat_material_card_nos_pressed = 2131099763;
        public static final int gw_mat_material_dialog_window = 2131099764;
        public static final int gw_mat_material_titlebg = 2131099765;
        public static final int gw_progress_shape = 2131099766;
        public static final int gw_title_bgtint_alpha = 2131099767;
        private drawable() { }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034187;
        public static final int activity_vertical_margin = 2131034188;
        public static final int gw_mat_action_button_height = 2131034201;
        public static final int gw_mat_action_button_min_width = 2131034202;
        public static final int gw_mat_action_button_padding_horizontal = 2131034203;
        public static final int gw_mat_action_button_text_size = 2131034204;
        private dimen() { }
    }

    public static final class color {
        public static final int gw_mat_black = 2130968650;
        public static final int gw_mat_btn_Teal400 = 2130968651;
        public static final int gw_mat_btn_Teal500 = 2130968652;
        public static final int gw_mat_btn_Teal600 = 2130968653;
        public static final int gw_mat_btn_Teal700 = 2130968654;
        public static final int gw_mat_btn_Teal800 = 2130968655;
        public static final int gw_mat_btn_Teal900 = 2130968656;
        public static final int gw_mat_btn_White = 2130968657;
        public static final int gw_mat_btn_indigo100 = 2130968658;
        public static final int gw_mat_btn_indigo200 = 2130968659;
        public static final int gw_mat_btn_indigo400 = 2130968660;
        public static final int gw_mat_btn_indigo500 = 2130968661;
        public static final int gw_mat_btn_indigo600 = 2130968662;
        public static final int gw_mat_btn_indigo700 = 2130968663;
        public static final int gw_mat_btn_indigo800 = 2130968664;
        public static final int gw_mat_btn_indigo900 = 2130968665;
        public static final int gw_mat_card_background = 2130968666;
        public static final int gw_mat_card_shadow = 2130968667;
        public static final int gw_mat_lite_blue = 2130968668;
        public static final int gw_mat_window_background = 2130968669;
        private color() { }
    }
}
