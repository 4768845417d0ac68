/*
 * Builds each service endpoint by appending a method name to BASE_URL, and groups the endpoints by
 * screen into nested Modules enums. All these enums implement the same getUrl contract. A screen's
 * code refers only to its own group, while one URL such as AUDIT can appear in many groups. The
 * system properties are read once, when HostUrls is first initialized. Any Modules constant reads
 * the outer static fields, which triggers that initialization, so an override set after first use
 * has no effect.
 */
package com.peltabex.netcare.host.constants;

public class HostUrls {

    /**
     * Every endpoint below is this prefix plus a method name. The system property
     * netcare.base.url points it at another server.
     */
    private static final String BASE_URL = System.getProperty("netcare.base.url", "https://api.healthplan.example/MobServices.asmx/");

    /**
     * Prefix of the directions service; the system property netcare.directions.url points it at
     * another server.
     */
    public static final String DIRECTIONS_BASE_URL = System.getProperty("netcare.directions.url", "http://maps.googleapis.com");

    /**
     * These concatenations run during class initialization, after BASE_URL has been read. A
     * property set later does not change them. As an example, with the default prefix,
     * UPDATE_PROFILE ends in MobServices.asmx/UpdateProfile.
     */
    private static final String UPDATE_PROFILE = BASE_URL + "UpdateProfile";
    private static final String RESET_PASS = BASE_URL + "ResetPass";
    private static final String AUTHENTICATE_FORGOT_PASSWORD = BASE_URL + "AuthForgotPass";
    private static final String GET_SECURITY_QUESTION = BASE_URL + "GetSecQstion";
    private static final String SEND_RESET = BASE_URL + "SendReset";
    /**
     * This value is BASE_URL itself, with no method name appended.
     */
    private static final String GET_USER_COVERAGE = BASE_URL;
    private static final String GET_PROFILE = BASE_URL + "GetProfile";
    private static final String REGISTER_USER = BASE_URL + "RegisterUser";
    private static final String AUTHEN_GET_USER = BASE_URL + "AuthenGetUser";
    private static final String GET_USER_ID_INFO = BASE_URL + "GetUserIdInfo";
    private static final String GET_PRODUCTS = BASE_URL + "GetProducts";
    private static final String GET_COUNTRY = BASE_URL + "GetCountry";
    private static final String GET_STATE_CITY = BASE_URL + "GetStateCity";
    private static final String GET_SPECIALIST = BASE_URL + "GetSpclst";
    private static final String GET_PROVIDER = BASE_URL + "GetProvider";
    private static final String GET_DEDUCTIBLE = BASE_URL + "GetDeductible";
    private static final String GET_CLAIMS = BASE_URL + "GetClaims";
    private static final String GET_NEWS_EVENTS = BASE_URL + "GetNewsEvents";
    private static final String REGISTER_CONTACT_US = BASE_URL + "RegisterContactUS";
    /**
     * Public, and reused by most of the grouping enums below, so every audit call goes to one
     * endpoint.
     */
    public static final String AUDIT = BASE_URL + "RegisterAudit";

    /**
     * Private, so only the nested enums in this class can implement it; each one stores its URL in
     * the constructor and returns it unchanged.
     */
    private interface iUrl {
        public String getUrl();
    }

    /**
     * Profile screen endpoints: fetching the profile and sending updates.
     */
    public static class PROFILE {
        public enum Modules implements iUrl {

            UPDATE_PROFILE(HostUrls.UPDATE_PROFILE),
            GET_PROFILE(HostUrls.GET_PROFILE);

            private String url;

            private Modules(String url) {
                this.url = url;
            }

            public String getUrl() {
                return this.url;
            }
        }
    }

    public static class FORGOT_PASSWORD {
        public enum Modules implements iUrl {

            GET_SECURITY_QUESTION(HostUrls.GET_SECURITY_QUESTION),
            /**
             * The trailing comma before the semicolon is legal Java and adds no constant.
             */
            AUTHENTICATE_FORGOT_PASSWORD(HostUrls.AUTHENTICATE_FORGOT_PASSWORD),;

            private String url;

            private Modules(String url) {
                this.url = url;
            }

            public String getUrl() {
                return this.url;
            }

        }
    }

    /**
     * Password change endpoints, plus the audit endpoint for logging that action.
     */
    public static class CHANGE_PASSWORD {
        public enum Modules implements iUrl {

            RESET_PASSWORD(HostUrls.RESET_PASS),
            SEND_RESET(HostUrls.SEND_RESET),
            /**
             * Holds the same string as every other REGISTER_AUDIT constant, because all of them
             * read HostUrls.AUDIT.
             */
            REGISTER_AUDIT(HostUrls.AUDIT);

            private String url;

            private Modules(String url) {
                this.url = url;
            }

            public String getUrl() {
                return this.url;
            }

        }
    }

    /**
     * Only the audit endpoint; the main screen makes no other service call through this group.
     */
    public static class MAIN {
        public enum Modules implements iUrl {
            REGISTER_AUDIT(HostUrls.AUDIT);

            private String url;

            private Modules(String url) {
                this.url = url;
            }

            public String getUrl() {
                return this.url;
            }
        }
    }

    /**
     * Its single constant carries the bare service prefix described above.
     */
    public static class MEMBER_VERIFICATION {
        public enum Modules implements iUrl {
            GET_USER_COVERAGE(HostUrls.GET_USER_COVERAGE);

            private String url;

            private Modules(String url) {
                this.url = url;
            }

            public String getUrl() {
                return this.url;
            }
        }
    }

    /**
     * The registration group exposes only the user registration endpoint.
     */
    public static class REGISTRATION {
        public enum Modules implements iUrl {

            REGISTER_USER(HostUrls.REGISTER_USER);

            private String url;

            private Modules(String url) {
                this.url = url;
            }

            public String getUrl() {
                return this.url;
            }
        }
    }

    /**
     * Login uses authentication, user identity lookup and audit.
     */
    public static class LOGIN {
        public enum Modules implements iUrl {

            AUTHEN_GET_USER(HostUrls.AUTHEN_GET_USER),
            GET_USER_ID_INFO(HostUrls.GET_USER_ID_INFO),
            REGISTER_AUDIT(HostUrls.AUDIT);

            private String url;

            private Modules(String url) {
                this.url = url;
            }

            public String getUrl() {
                return this.url;
            }
        }
    }

    /**
     * Product listing pairs the product fetch with audit logging.
     */
    public static class PRODUCT_LISTING {
        public enum Modules implements iUrl {

            REGISTER_AUDIT(HostUrls.AUDIT),
            GET_PRODUCTS(HostUrls.GET_PRODUCTS);

            private String url;

            private Modules(String url) {
                this.url = url;
            }

            public String getUrl() {
                return this.url;
            }
        }
    }

    /**
     * Provider search uses the country, state or city and specialist lookups to narrow the
     * provider query, and logs through audit.
     */
    public static class FIND_PROVIDER {
        public enum Modules implements iUrl {

            REGISTER_AUDIT(HostUrls.AUDIT),
            GET_PROVIDER(HostUrls.GET_PROVIDER),
            GET_COUNTRY(HostUrls.GET_COUNTRY),
            GET_STATE_CITY(HostUrls.GET_STATE_CITY),
            GET_SPECIALIST(HostUrls.GET_SPECIALIST);

            private String url;

            private Modules(String url) {
                this.url = url;
            }

            public String getUrl() {
                return this.url;
            }
        }
    }

    /**
     * The contact form submission is the only endpoint in this group.
     */
    public static class ABOUT_NETCARE {
        public enum Modules implements iUrl {

            REGISTER_CONTACT_US(HostUrls.REGISTER_CONTACT_US);

            private String url;

            private Modules(String url) {
                this.url = url;
            }

            public String getUrl() {
                return this.url;
            }
        }
    }

    /**
     * The deductible screen fetches deductibles and logs through audit.
     */
    public static class DEDUCTIBLE {
        public enum Modules implements iUrl {

            REGISTER_AUDIT(HostUrls.AUDIT),
            GET_DEDUCTIBLE(HostUrls.GET_DEDUCTIBLE);

            private String url;

            private Modules(String url) {
                this.url = url;
            }

            public String getUrl() {
                return this.url;
            }
        }
    }

    /**
     * Dependent information reuses the same user identity endpoint as LOGIN.
     */
    public static class DEPENDENT_INFO {
        public enum Modules implements iUrl {

            GET_USER_ID_INFO(HostUrls.GET_USER_ID_INFO),
            REGISTER_AUDIT(HostUrls.AUDIT);

            private String url;

            private Modules(String url) {
                this.url = url;
            }

            public String getUrl() {
                return this.url;
            }
        }
    }

    /**
     * The claims screen fetches claims and logs through audit.
     */
    public static class CLAIMS {
        public enum Modules implements iUrl {

            GET_CLAIMS(HostUrls.GET_CLAIMS),
            REGISTER_AUDIT(HostUrls.AUDIT);

            private String url;

            private Modules(String url) {
                this.url = url;
            }

            public String getUrl() {
                return this.url;
            }
        }
    }

    /**
     * The events screen fetches news and events and logs through audit.
     */
    public static class EVENTS {
        public enum Modules implements iUrl {

            REGISTER_AUDIT(HostUrls.AUDIT),
            GET_NEWS_EVENTS(HostUrls.GET_NEWS_EVENTS);

            private String url;

            private Modules(String url) {
                this.url = url;
            }

            public String getUrl() {
                return this.url;
            }
        }
    }

    public static class GENERAL_SURVEY {
        public enum Modules implements iUrl {
            /**
             * The lone semicolon is needed because the enum declares members but no constants, so
             * values() returns an empty array.
             */
            ;

            private String url;

            private Modules(String url) {
                this.url = url;
            }

            public String getUrl() {
                return this.url;
            }
        }
    }

    /**
     * Member information uses only the audit endpoint.
     */
    public static class MEMBER_INFORMATION {
        public enum Modules implements iUrl {

            REGISTER_AUDIT(HostUrls.AUDIT);

            private String url;

            private Modules(String url) {
                this.url = url;
            }

            public String getUrl() {
                return this.url;
            }
        }
    }

    /**
     * Side menu actions use only the audit endpoint.
     */
    public static class SIDE_MENU {
        public enum Modules implements iUrl {

            REGISTER_AUDIT(HostUrls.AUDIT);

            private String url;

            private Modules(String url) {
                this.url = url;
            }

            public String getUrl() {
                return this.url;
            }
        }
    }

}
