package com.ralvotia.mobile;

public final class R {
    private R() {
    }

    public static final class color {
        public static int colorPrimary = 2131099718;
        public static int colorPrimaryDark = 2131099719;
        public static int iconBackground = 2131099834;
        public static int notification_icon_color = 2131100532;
        public static int splashscreen_background = 2131100579;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131231050;
        public static int node_modules_reactnativecalendars_src_calendar_img_next = 2131231199;
        public static int node_modules_reactnativecalendars_src_calendar_img_previous = 2131231200;
        public static int node_modules_reactnativecalendars_src_img_down = 2131231201;
        public static int node_modules_reactnativecalendars_src_img_up = 2131231202;
        public static int node_modules_reactnativedropdownpicker_src_themes_dark_icons_arrowdown = 2131231203;
        public static int node_modules_reactnativedropdownpicker_src_themes_dark_icons_arrowup = 2131231204;
        public static int node_modules_reactnativedropdownpicker_src_themes_dark_icons_close = 2131231205;
        public static int node_modules_reactnativedropdownpicker_src_themes_dark_icons_tick = 2131231206;
        public static int node_modules_reactnativedropdownpicker_src_themes_light_icons_arrowdown = 2131231207;
        public static int node_modules_reactnativedropdownpicker_src_themes_light_icons_arrowup = 2131231208;
        public static int node_modules_reactnativedropdownpicker_src_themes_light_icons_close = 2131231209;
        public static int node_modules_reactnativedropdownpicker_src_themes_light_icons_tick = 2131231210;
        public static int node_modules_reactnativeelementdropdown_src_assets_close = 2131231211;
        public static int node_modules_reactnativeelementdropdown_src_assets_down = 2131231212;
        public static int node_modules_reactnativeratings_dist_images_airbnbstar = 2131231213;
        public static int node_modules_reactnativeratings_dist_images_airbnbstarselected = 2131231214;
        public static int node_modules_reactnativeratings_dist_images_bell = 2131231215;
        public static int node_modules_reactnativeratings_dist_images_heart = 2131231216;
        public static int node_modules_reactnativeratings_dist_images_rocket = 2131231217;
        public static int node_modules_reactnativeratings_dist_images_star = 2131231218;
        public static int node_modules_reactnavigation_elements_src_assets_backicon = 2131231219;
        public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 2131231220;
        public static int node_modules_rneui_base_node_modules_reactnativeratings_dist_images_airbnbstar = 2131231221;
        public static int node_modules_rneui_base_node_modules_reactnativeratings_dist_images_airbnbstarselected = 2131231222;
        public static int node_modules_rneui_base_node_modules_reactnativeratings_dist_images_bell = 2131231223;
        public static int node_modules_rneui_base_node_modules_reactnativeratings_dist_images_heart = 2131231224;
        public static int node_modules_rneui_base_node_modules_reactnativeratings_dist_images_rocket = 2131231225;
        public static int node_modules_rneui_base_node_modules_reactnativeratings_dist_images_star = 2131231226;
        public static int notification_icon = 2131231234;
        public static int rn_edit_text_material = 2131231245;
        public static int splashscreen_logo = 2131231253;
        public static int src_assets_aaip = 2131231254;
        public static int src_assets_camdoctor = 2131231255;
        public static int src_assets_camdoctor_iconprofile = 2131231256;
        public static int src_assets_camdoctor_ilustration_saladeespera_habilitacion = 2131231257;
        public static int src_assets_camdoctor_userimg = 2131231258;
        public static int src_assets_credenciales_credencial_descargable_bronce = 2131231259;
        public static int src_assets_credenciales_credencial_descargable_bronce_classic = 2131231260;
        public static int src_assets_credenciales_credencial_descargable_medifeplus = 2131231261;
        public static int src_assets_credenciales_credencial_descargable_oro = 2131231262;
        public static int src_assets_credenciales_credencial_descargable_plata = 2131231263;
        public static int src_assets_credenciales_credencial_descargable_platinum = 2131231264;
        public static int src_assets_credenciales_credencial_dorso_bronce_classic_mobile = 2131231265;
        public static int src_assets_credenciales_credencial_dorso_bronce_mobile = 2131231266;
        public static int src_assets_credenciales_credencial_dorso_medifeplus_mobile = 2131231267;
        public static int src_assets_credenciales_credencial_dorso_oro_mobile = 2131231268;
        public static int src_assets_credenciales_credencial_dorso_plata_mobile = 2131231269;
        public static int src_assets_credenciales_credencial_dorso_platinum_mobile = 2131231270;
        public static int src_assets_credenciales_credencial_frente_bronce_classic_mobile = 2131231271;
        public static int src_assets_credenciales_credencial_frente_bronce_mobile = 2131231272;
        public static int src_assets_credenciales_credencial_frente_medifeplus_mobile = 2131231273;
        public static int src_assets_credenciales_credencial_frente_oro_mobile = 2131231274;
        public static int src_assets_credenciales_credencial_frente_plata_mobile = 2131231275;
        public static int src_assets_credenciales_credencial_frente_platinum_mobile = 2131231276;
        public static int src_assets_credential = 2131231277;
        public static int src_assets_datafiscal = 2131231278;
        public static int src_assets_grey_cam_doctor_banner = 2131231279;
        public static int src_assets_grey_cartilla_banner_2 = 2131231280;
        public static int src_assets_medihelp = 2131231281;
        public static int src_assets_pinidle = 2131231282;
        public static int src_assets_pinmapa = 2131231283;
        public static int src_assets_token = 2131231284;

        private drawable() {
        }
    }

    public static final class integer {
        public static int react_native_dev_server_port = 2131427398;

        private integer() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_foreground = 2131755009;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int keep = 2131886081;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign = 2131886082;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_entypo = 2131886083;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_evilicons = 2131886084;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_feather = 2131886085;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome = 2131886086;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_brands = 2131886087;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_regular = 2131886088;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_solid = 2131886089;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_brands = 2131886090;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_regular = 2131886091;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_solid = 2131886092;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontisto = 2131886093;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_foundation = 2131886094;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons = 2131886095;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialcommunityicons = 2131886096;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialicons = 2131886097;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_octicons = 2131886098;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_simplelineicons = 2131886099;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_zocial = 2131886100;
        public static int src_assets_camdoctor_audiocall = 2131886101;
        public static int src_assets_fonts_plusjakartasansbold = 2131886102;
        public static int src_assets_fonts_plusjakartasanslatin400normal = 2131886103;
        public static int src_assets_fonts_plusjakartasansmedium = 2131886104;
        public static int src_assets_fonts_plusjakartasansregular = 2131886105;
        public static int src_assets_fonts_plusjakartasanssemibold = 2131886106;
        public static int src_assets_fonts_sanukregular = 2131886107;
        public static int src_assets_fonts_syntaxltstdbold = 2131886108;
        public static int src_assets_fonts_syntaxltstdroman = 2131886109;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131951645;
        public static int expo_runtime_version = 2131951797;
        public static int expo_splash_screen_resize_mode = 2131951798;
        public static int expo_splash_screen_status_bar_translucent = 2131951799;
        public static int gcm_defaultSenderId = 2131951819;
        public static int google_api_key = 2131951823;
        public static int google_app_id = 2131951824;
        public static int google_crash_reporting_api_key = 2131951825;
        public static int google_storage_bucket = 2131951826;
        public static int project_id = 2131951957;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2132017165;
        public static int Theme_App_SplashScreen = 2132017735;

        private style() {
        }
    }
}
