package com.ixtevel.kon.manager.entity;

import java.util.List;

public class AppConfigs {

    private AdsBean ads;
    private AutoBean auto;

    public AdsBean getAds() {
        return ads;
    }

    public AutoBean getAuto() {
        return auto;
    }

    public static class AdsBean {

        private int isopen;
        private BigAdsBean big_ads;

        public int getIsopen() {
            return isopen;
        }

        public BigAdsBean getBig_ads() {
            return big_ads;
        }

        public static class BigAdsBean {

            private List<ContentsBean> contents;

            public List<ContentsBean> getContents() {
                return contents;
            }

            public static class ContentsBean {

                private String type;
                private String target;
                private int blank;
                private StyleBean style;
                private ItemsBean items;

                public String getType() {
                    return type;
                }

                public String getTarget() {
                    return target;
                }

                public void setTarget(String target) {
                    this.target = target;
                }

                public int getBlank() {
                    return blank;
                }

                public StyleBean getStyle() {
                    return style;
                }

                public ItemsBean getItems() {
                    return items;
                }
            }

            public static class ItemsBean {

                private ItemBean left;
                private ItemBean right;

                public ItemBean getLeft() {
                    return left;
                }

                public ItemBean getRight() {
                    return right;
                }
            }

            public static class ItemBean {

                private String target;
                private int blank;
                private StyleBean style;

                public String getTarget() {
                    return target;
                }

                public void setTarget(String target) {
                    this.target = target;
                }

                public int getBlank() {
                    return blank;
                }

                public StyleBean getStyle() {
                    return style;
                }
            }

            public static class StyleBean {

                private String image;

                public String getImage() {
                    return image;
                }
            }
        }
    }

    public static class AutoBean {

        private int status;

        public int getStatus() {
            return status;
        }
    }
}
