/*
 * Describes one downloadable H5 module: its name, package name, zip address, version and online
 * address, all as strings read through getters.
 */
package com.valnevio.news.bean.home;

/**
 * Data of /app/getH5: the H5 modules to download.
 */
public class HTMLBean {

    public static class DataBean {
        private String module_name;
        private String zip_url;
        private String packet_name;
        /**
         * A String, not a number; this class does no comparison or parsing.
         */
        private String version;
        private String online_url;

        public String getModule_name() {
            return module_name;
        }

        public String getZip_url() {
            return zip_url;
        }

        public String getPacket_name() {
            return packet_name;
        }

        public String getVersion() {
            return version;
        }

        public String getOnline_url() {
            return online_url;
        }
    }
}
