/*
 * Maps 199 string keys to int constants and holds nothing else: no methods, no instance fields and
 * no mutable state, so callers need no particular call order. The values form one unbroken run
 * from 2131886284 to 2131886482, each exactly one greater than the constant declared just above
 * it, so a key's value equals 2131886284 plus its zero-based position. The first four keys begin
 * with define_license_ and the other 195 with define_plu_, and every define_plu_ key splits into
 * two parts at a double underscore. Each field is static, final and set from a literal, so Java
 * treats it as a compile-time constant and copies the number into any class that reads it; a
 * changed value reaches such a class only after that class is compiled again.
 */
package com.fenverex.tour;

/**
 * The class is final, so it cannot be subclassed; with no constructor written, Java supplies a
 * public no-argument one, but every member is static, so an instance adds nothing.
 */
public final class R$string {
    /**
     * Position zero of the run: every later value in this class is this number plus the count of
     * constants declared between them, so 2131886284 is the anchor for any offset worked out by
     * hand.
     */
    public static final int define_license_Apache_2_0 = 2131886284;
    /**
     * Key names keep mixed letter case, and Java identifiers are case-sensitive, so a reference
     * must spell define_license_ISC and define_license_mit exactly as declared.
     */
    public static final int define_license_ISC = 2131886285;
    /**
     * The name asdkl stands as written; its value 2131886286 is the base plus two, matching its
     * third position.
     */
    public static final int define_license_asdkl = 2131886286;
    /**
     * Last of the four define_license_ keys; the define_plu_ keys start one number later with no
     * gap, so both prefixes share a single run.
     */
    public static final int define_license_mit = 2131886287;
    /**
     * From here on, entries declared together share the part before the double underscore and
     * differ after it, as activity and activity_ktx share androidx_activity.
     */
    public static final int define_plu_androidx_activity__activity = 2131886288;
    /**
     * Declared directly after activity, so its value is one higher: 2131886288 + 1 = 2131886289.
     */
    public static final int define_plu_androidx_activity__activity_ktx = 2131886289;
    public static final int define_plu_androidx_annotation__annotation = 2131886290;
    public static final int define_plu_androidx_annotation__annotation_experimental = 2131886291;
    public static final int define_plu_androidx_annotation__annotation_jvm = 2131886292;
    public static final int define_plu_androidx_appcompat__appcompat = 2131886293;
    public static final int define_plu_androidx_appcompat__appcompat_resources = 2131886294;
    public static final int define_plu_androidx_arch_core__core_common = 2131886295;
    public static final int define_plu_androidx_arch_core__core_runtime = 2131886296;
    public static final int define_plu_androidx_browser__browser = 2131886297;
    public static final int define_plu_androidx_camera__camera_camera2 = 2131886298;
    public static final int define_plu_androidx_camera__camera_core = 2131886299;
    public static final int define_plu_androidx_camera__camera_lifecycle = 2131886300;
    public static final int define_plu_androidx_camera__camera_video = 2131886301;
    public static final int define_plu_androidx_camera__camera_view = 2131886302;
    public static final int define_plu_androidx_cardview__cardview = 2131886303;
    public static final int define_plu_androidx_collection__collection = 2131886304;
    public static final int define_plu_androidx_collection__collection_ktx = 2131886305;
    public static final int define_plu_androidx_concurrent__concurrent_futures = 2131886306;
    public static final int define_plu_androidx_constraintlayout__constraintlayout = 2131886307;
    public static final int define_plu_androidx_constraintlayout__constraintlayout_core = 2131886308;
    public static final int define_plu_androidx_coordinatorlayout__coordinatorlayout = 2131886309;
    /**
     * Worked position: this is the 27th constant, offset 26 from the start, and 2131886284 + 26 =
     * 2131886310, the value declared here.
     */
    public static final int define_plu_androidx_core__core = 2131886310;
    public static final int define_plu_androidx_core__core_ktx = 2131886311;
    public static final int define_plu_androidx_core__core_splashscreen = 2131886312;
    public static final int define_plu_androidx_cursoradapter__cursoradapter = 2131886313;
    public static final int define_plu_androidx_customview__customview = 2131886314;
    public static final int define_plu_androidx_customview__customview_poolingcontainer = 2131886315;
    public static final int define_plu_androidx_databinding__viewbinding = 2131886316;
    public static final int define_plu_androidx_datastore__datastore = 2131886317;
    public static final int define_plu_androidx_datastore__datastore_core = 2131886318;
    public static final int define_plu_androidx_datastore__datastore_preferences = 2131886319;
    public static final int define_plu_androidx_datastore__datastore_preferences_core = 2131886320;
    public static final int define_plu_androidx_documentfile__documentfile = 2131886321;
    public static final int define_plu_androidx_drawerlayout__drawerlayout = 2131886322;
    public static final int define_plu_androidx_dynamicanimation__dynamicanimation = 2131886323;
    public static final int define_plu_androidx_emoji2__emoji2 = 2131886324;
    public static final int define_plu_androidx_emoji2__emoji2_views_helper = 2131886325;
    public static final int define_plu_androidx_exifinterface__exifinterface = 2131886326;
    public static final int define_plu_androidx_fragment__fragment = 2131886327;
    public static final int define_plu_androidx_fragment__fragment_ktx = 2131886328;
    public static final int define_plu_androidx_hilt__hilt_common = 2131886329;
    public static final int define_plu_androidx_hilt__hilt_work = 2131886330;
    public static final int define_plu_androidx_interpolator__interpolator = 2131886331;
    public static final int define_plu_androidx_legacy__legacy_support_core_utils = 2131886332;
    /**
     * The androidx_lifecycle entries fill 13 consecutive lines, from 2131886333 to 2131886345, and
     * differ only after the double underscore.
     */
    public static final int define_plu_androidx_lifecycle__lifecycle_common = 2131886333;
    public static final int define_plu_androidx_lifecycle__lifecycle_extensions = 2131886334;
    public static final int define_plu_androidx_lifecycle__lifecycle_livedata = 2131886335;
    public static final int define_plu_androidx_lifecycle__lifecycle_livedata_core = 2131886336;
    public static final int define_plu_androidx_lifecycle__lifecycle_livedata_core_ktx = 2131886337;
    public static final int define_plu_androidx_lifecycle__lifecycle_livedata_ktx = 2131886338;
    public static final int define_plu_androidx_lifecycle__lifecycle_process = 2131886339;
    public static final int define_plu_androidx_lifecycle__lifecycle_runtime = 2131886340;
    public static final int define_plu_androidx_lifecycle__lifecycle_runtime_ktx = 2131886341;
    public static final int define_plu_androidx_lifecycle__lifecycle_service = 2131886342;
    public static final int define_plu_androidx_lifecycle__lifecycle_viewmodel = 2131886343;
    public static final int define_plu_androidx_lifecycle__lifecycle_viewmodel_ktx = 2131886344;
    public static final int define_plu_androidx_lifecycle__lifecycle_viewmodel_savedstate = 2131886345;
    public static final int define_plu_androidx_loader__loader = 2131886346;
    public static final int define_plu_androidx_localbroadcastmanager__localbroadcastmanager = 2131886347;
    public static final int define_plu_androidx_navigation__navigation_common = 2131886348;
    public static final int define_plu_androidx_navigation__navigation_common_ktx = 2131886349;
    public static final int define_plu_androidx_navigation__navigation_fragment = 2131886350;
    public static final int define_plu_androidx_navigation__navigation_fragment_ktx = 2131886351;
    public static final int define_plu_androidx_navigation__navigation_runtime = 2131886352;
    public static final int define_plu_androidx_navigation__navigation_runtime_ktx = 2131886353;
    public static final int define_plu_androidx_preference__preference = 2131886354;
    public static final int define_plu_androidx_preference__preference_ktx = 2131886355;
    public static final int define_plu_androidx_print__print = 2131886356;
    public static final int define_plu_androidx_privacysandbox_ads__ads_adservices = 2131886357;
    public static final int define_plu_androidx_privacysandbox_ads__ads_adservices_java = 2131886358;
    public static final int define_plu_androidx_recyclerview__recyclerview = 2131886359;
    public static final int define_plu_androidx_resourceinspection__resourceinspection_annotation = 2131886360;
    public static final int define_plu_androidx_savedstate__savedstate = 2131886361;
    public static final int define_plu_androidx_savedstate__savedstate_ktx = 2131886362;
    public static final int define_plu_androidx_security__security_crypto = 2131886363;
    public static final int define_plu_androidx_slidingpanelayout__slidingpanelayout = 2131886364;
    public static final int define_plu_androidx_startup__startup_runtime = 2131886365;
    public static final int define_plu_androidx_transition__transition = 2131886366;
    public static final int define_plu_androidx_vectordrawable__vectordrawable = 2131886367;
    public static final int define_plu_androidx_vectordrawable__vectordrawable_animated = 2131886368;
    public static final int define_plu_androidx_versionedparcelable__versionedparcelable = 2131886369;
    public static final int define_plu_androidx_viewpager2__viewpager2 = 2131886370;
    public static final int define_plu_androidx_viewpager__viewpager = 2131886371;
    public static final int define_plu_androidx_work__work_runtime = 2131886372;
    public static final int define_plu_androidx_work__work_runtime_ktx = 2131886373;
    /**
     * First key whose group does not begin with androidx; the run goes from 2131886373 to
     * 2131886374 without a break between groups.
     */
    public static final int define_plu_ch_hsr__geohash = 2131886374;
    public static final int define_plu_com_airbnb_android__lottie = 2131886375;
    public static final int define_plu_com_android_billingclient__billing = 2131886376;
    public static final int define_plu_com_android_billingclient__billing_ktx = 2131886377;
    public static final int define_plu_com_github_tony19__logback_android = 2131886378;
    public static final int define_plu_com_google_android_datatransport__transport_api = 2131886379;
    public static final int define_plu_com_google_android_datatransport__transport_backend_cct = 2131886380;
    public static final int define_plu_com_google_android_datatransport__transport_runtime = 2131886381;
    public static final int define_plu_com_google_android_gms__play_services_ads_identifier = 2131886382;
    public static final int define_plu_com_google_android_gms__play_services_auth_api_phone = 2131886383;
    /**
     * The com_google_android_gms entries occupy 15 lines, 2131886382 through 2131886396.
     */
    public static final int define_plu_com_google_android_gms__play_services_base = 2131886384;
    public static final int define_plu_com_google_android_gms__play_services_basement = 2131886385;
    public static final int define_plu_com_google_android_gms__play_services_location = 2131886386;
    public static final int define_plu_com_google_android_gms__play_services_maps = 2131886387;
    public static final int define_plu_com_google_android_gms__play_services_measurement = 2131886388;
    public static final int define_plu_com_google_android_gms__play_services_measurement_api = 2131886389;
    public static final int define_plu_com_google_android_gms__play_services_measurement_base = 2131886390;
    public static final int define_plu_com_google_android_gms__play_services_measurement_impl = 2131886391;
    public static final int define_plu_com_google_android_gms__play_services_measurement_sdk = 2131886392;
    public static final int define_plu_com_google_android_gms__play_services_measurement_sdk_api = 2131886393;
    public static final int define_plu_com_google_android_gms__play_services_mlkit_barcode_scanning = 2131886394;
    public static final int define_plu_com_google_android_gms__play_services_stats = 2131886395;
    public static final int define_plu_com_google_android_gms__play_services_tasks = 2131886396;
    public static final int define_plu_com_google_android_material__material = 2131886397;
    public static final int define_plu_com_google_android_odml__image = 2131886398;
    public static final int define_plu_com_google_android_play__integrity = 2131886399;
    public static final int define_plu_com_google_android_recaptcha__recaptcha = 2131886400;
    public static final int define_plu_com_google_auto_value__auto_value_annotations = 2131886401;
    public static final int define_plu_com_google_code_findbugs__jsr305 = 2131886402;
    public static final int define_plu_com_google_code_gson__gson = 2131886403;
    public static final int define_plu_com_google_crypto_tink__tink_android = 2131886404;
    public static final int define_plu_com_google_dagger__dagger = 2131886405;
    public static final int define_plu_com_google_dagger__dagger_lint_aar = 2131886406;
    public static final int define_plu_com_google_dagger__hilt_android = 2131886407;
    public static final int define_plu_com_google_dagger__hilt_core = 2131886408;
    public static final int define_plu_com_google_errorprone__error_prone_annotations = 2131886409;
    /**
     * 28 consecutive keys share the com_google_firebase group, from 2131886410 to 2131886437.
     */
    public static final int define_plu_com_google_firebase__firebase_abt = 2131886410;
    public static final int define_plu_com_google_firebase__firebase_analytics = 2131886411;
    public static final int define_plu_com_google_firebase__firebase_analytics_ktx = 2131886412;
    public static final int define_plu_com_google_firebase__firebase_annotations = 2131886413;
    public static final int define_plu_com_google_firebase__firebase_appcheck = 2131886414;
    public static final int define_plu_com_google_firebase__firebase_appcheck_interop = 2131886415;
    public static final int define_plu_com_google_firebase__firebase_auth = 2131886416;
    public static final int define_plu_com_google_firebase__firebase_auth_interop = 2131886417;
    public static final int define_plu_com_google_firebase__firebase_auth_ktx = 2131886418;
    public static final int define_plu_com_google_firebase__firebase_bom = 2131886419;
    public static final int define_plu_com_google_firebase__firebase_common = 2131886420;
    public static final int define_plu_com_google_firebase__firebase_common_ktx = 2131886421;
    public static final int define_plu_com_google_firebase__firebase_components = 2131886422;
    public static final int define_plu_com_google_firebase__firebase_config = 2131886423;
    public static final int define_plu_com_google_firebase__firebase_config_interop = 2131886424;
    public static final int define_plu_com_google_firebase__firebase_config_ktx = 2131886425;
    public static final int define_plu_com_google_firebase__firebase_crashlytics = 2131886426;
    public static final int define_plu_com_google_firebase__firebase_crashlytics_ktx = 2131886427;
    public static final int define_plu_com_google_firebase__firebase_datatransport = 2131886428;
    public static final int define_plu_com_google_firebase__firebase_encoders = 2131886429;
    public static final int define_plu_com_google_firebase__firebase_encoders_json = 2131886430;
    public static final int define_plu_com_google_firebase__firebase_encoders_proto = 2131886431;
    public static final int define_plu_com_google_firebase__firebase_installations = 2131886432;
    public static final int define_plu_com_google_firebase__firebase_installations_interop = 2131886433;
    public static final int define_plu_com_google_firebase__firebase_measurement_connector = 2131886434;
    public static final int define_plu_com_google_firebase__firebase_sessions = 2131886435;
    public static final int define_plu_com_google_firebase__firebase_storage = 2131886436;
    public static final int define_plu_com_google_firebase__firebase_storage_ktx = 2131886437;
    public static final int define_plu_com_google_guava__failureaccess = 2131886438;
    public static final int define_plu_com_google_guava__guava = 2131886439;
    public static final int define_plu_com_google_guava__listenablefuture = 2131886440;
    public static final int define_plu_com_google_j2objc__j2objc_annotations = 2131886441;
    public static final int define_plu_com_google_maps_android__android_maps_utils = 2131886442;
    public static final int define_plu_com_google_mlkit__barcode_scanning = 2131886443;
    public static final int define_plu_com_google_mlkit__barcode_scanning_common = 2131886444;
    public static final int define_plu_com_google_mlkit__common = 2131886445;
    public static final int define_plu_com_google_mlkit__vision_common = 2131886446;
    public static final int define_plu_com_google_mlkit__vision_interfaces = 2131886447;
    /**
     * ormlite_android and ormlite_core share one group and sit on adjacent values 2131886448 and
     * 2131886449.
     */
    public static final int define_plu_com_j256_ormlite__ormlite_android = 2131886448;
    public static final int define_plu_com_j256_ormlite__ormlite_core = 2131886449;
    public static final int define_plu_com_mikepenz__aboutlibraries_core = 2131886450;
    public static final int define_plu_com_mikepenz__fastadapter = 2131886451;
    public static final int define_plu_com_ogaclejapan_smarttablayout__library = 2131886452;
    /**
     * logging_interceptor comes before okhttp within com_squareup_okhttp3, one value apart.
     */
    public static final int define_plu_com_squareup_okhttp3__logging_interceptor = 2131886453;
    public static final int define_plu_com_squareup_okhttp3__okhttp = 2131886454;
    public static final int define_plu_com_squareup_okio__okio = 2131886455;
    public static final int define_plu_com_squareup_picasso__picasso = 2131886456;
    public static final int define_plu_com_squareup_retrofit2__converter_gson = 2131886457;
    /**
     * Last key before the four-line doc comment; its value 2131886458 is followed directly by
     * 2131886459 on the next declaration, so the comment does not disturb the numbering.
     */
    public static final int define_plu_com_squareup_retrofit2__retrofit = 2131886458;
    /**
     * The com_fenverex__ entries take their place among the other groups purely by name, like every
     * other group here.
     */
    public static final int define_plu_com_fenverex__android_diagnostics = 2131886459;
    /**
     * The com_fenverex group holds five keys, 2131886459 to 2131886463, declared after
     * com_squareup_retrofit2 and before eu_finki; the values still rise by one in declaration
     * order.
     */
    public static final int define_plu_com_fenverex__android_ktx = 2131886460;
    public static final int define_plu_com_fenverex__integrated_rating_request = 2131886461;
    public static final int define_plu_com_fenverex__spectrum = 2131886462;
    public static final int define_plu_com_fenverex__timr_api = 2131886463;
    /**
     * The groups that follow run eu_, javax_, net_ and then org_, continuing the run at
     * 2131886464.
     */
    public static final int define_plu_eu_finki__firebase_crashlytics_logback_appender = 2131886464;
    public static final int define_plu_javax_inject__javax_inject = 2131886465;
    public static final int define_plu_net_mediavrog__ruli = 2131886466;
    public static final int define_plu_org_checkerframework__checker_qual = 2131886467;
    /**
     * eventbus and eventbus_java share the org_greenrobot group on adjacent values 2131886468 and
     * 2131886469.
     */
    public static final int define_plu_org_greenrobot__eventbus = 2131886468;
    public static final int define_plu_org_greenrobot__eventbus_java = 2131886469;
    public static final int define_plu_org_jetbrains__annotations = 2131886470;
    /**
     * The six org_jetbrains_kotlin keys differ only after the double underscore; the four stdlib
     * variants sit together from 2131886473 to 2131886476.
     */
    public static final int define_plu_org_jetbrains_kotlin__kotlin_android_extensions_runtime = 2131886471;
    public static final int define_plu_org_jetbrains_kotlin__kotlin_bom = 2131886472;
    public static final int define_plu_org_jetbrains_kotlin__kotlin_stdlib = 2131886473;
    public static final int define_plu_org_jetbrains_kotlin__kotlin_stdlib_common = 2131886474;
    public static final int define_plu_org_jetbrains_kotlin__kotlin_stdlib_jdk7 = 2131886475;
    public static final int define_plu_org_jetbrains_kotlin__kotlin_stdlib_jdk8 = 2131886476;
    /**
     * Five org_jetbrains_kotlinx keys follow, from 2131886477 to 2131886481.
     */
    public static final int define_plu_org_jetbrains_kotlinx__kotlinx_coroutines_android = 2131886477;
    public static final int define_plu_org_jetbrains_kotlinx__kotlinx_coroutines_bom = 2131886478;
    public static final int define_plu_org_jetbrains_kotlinx__kotlinx_coroutines_core = 2131886479;
    public static final int define_plu_org_jetbrains_kotlinx__kotlinx_coroutines_core_jvm = 2131886480;
    public static final int define_plu_org_jetbrains_kotlinx__kotlinx_coroutines_play_services = 2131886481;
    /**
     * Top of the run: 2131886482 is 2131886284 plus 198, the zero-based position of the 199th key,
     * and it lies well below Integer.MAX_VALUE (2147483647), so no value overflows an int.
     */
    public static final int define_plu_org_slf4j__slf4j_api = 2131886482;
}
