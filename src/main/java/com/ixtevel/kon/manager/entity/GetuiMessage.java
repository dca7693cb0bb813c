package com.ixtevel.kon.manager.entity;

import java.io.Serializable;

public class GetuiMessage implements Serializable {

    private String t;
    private String s;
    private D d;

    public String getT() {
        return t;
    }

    public String getS() {
        return s;
    }

    public D getD() {
        return d;
    }

    public static class D implements Serializable {

        /**
         * 内容
         */
        private String a;
        /**
         * 标题
         */
        private String b;
        private String d;
        private String u;
        private String n;
        private long t;
        private String v;
        private S s;

        public String getA() {
            return a;
        }

        public String getB() {
            return b;
        }

        public String getD() {
            return d;
        }

        public String getU() {
            return u;
        }

        public String getN() {
            return n;
        }

        public long getT() {
            return t;
        }

        public String getV() {
            return v;
        }

        public S getS() {
            return s;
        }

        public static class S implements Serializable {

            private String b;
            private String id;
            private String title;
            private String type;
            private String target;
            private String published_time;
            private String closed_time;

            public String getB() {
                return b;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getTarget() {
                return target;
            }

            public String getPublished_time() {
                return published_time;
            }

            public String getClosed_time() {
                return closed_time;
            }
        }
    }
}
