package com.ixtevel.kon.manager.entity;

import java.io.Serializable;
import java.util.List;

public class ConfigApp {

    private Global global;
    private ConfigGPS gps;
    private User user;

    public Global getGlobal() {
        return global;
    }

    public ConfigGPS getGps() {
        return gps;
    }

    public User getUser() {
        return user;
    }

    public class Global {

        private String wwwPrefix;
        private String topDomain;

        public String getWwwPrefix() {
            return wwwPrefix;
        }

        public String getTopDomain() {
            return topDomain;
        }
    }

    public class User {

        private List<Ads> ads;
        private BigAds big_ads;
        private Invite invite;
        private TaskExchange task_exchange;

        public List<Ads> getAds() {
            return ads;
        }

        public BigAds getBig_ads() {
            return big_ads;
        }

        public Invite getInvite() {
            return invite;
        }

        public TaskExchange getTask_exchange() {
            return task_exchange;
        }

        public class Ads {

            private long id;
            private String type;
            private String title;
            private String target;
            private long published_time;
            private long closed_time;
            /**
             * 1 显示，0 已关闭（本地记录，不来自服务器）
             */
            private int open;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTarget() {
                return target;
            }

            public void setTarget(String target) {
                this.target = target;
            }

            public void setPublished_time(long published_time) {
                this.published_time = published_time;
            }

            public long getClosed_time() {
                return closed_time;
            }

            public void setClosed_time(long closed_time) {
                this.closed_time = closed_time;
            }

            public int getOpen() {
                return open;
            }

            public void setOpen(int open) {
                this.open = open;
            }
        }

        public class BigAds {

            private List<Content> contents;

            public List<Content> getContents() {
                return contents;
            }

            public class Content {

                private String type;
                private String target;
                private int blank;
                private Style style;
                private Items items;
                private List<Page> pages;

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

                public Style getStyle() {
                    return style;
                }

                public Items getItems() {
                    return items;
                }

                public List<Page> getPages() {
                    return pages;
                }

                public class Items {

                    private Item left;
                    private Item right;

                    public Item getLeft() {
                        return left;
                    }

                    public Item getRight() {
                        return right;
                    }
                }

                public class Item {

                    private String target;
                    private int blank;
                    private Style style;

                    public String getTarget() {
                        return target;
                    }

                    public void setTarget(String target) {
                        this.target = target;
                    }

                    public int getBlank() {
                        return blank;
                    }

                    public Style getStyle() {
                        return style;
                    }
                }

                public class Style implements Serializable {

                    private String image;

                    public String getImage() {
                        return image;
                    }
                }

                public class Page implements Serializable {

                    private String target;
                    private int blank;
                    private Style style;

                    public String getTarget() {
                        return target;
                    }

                    public void setTarget(String target) {
                        this.target = target;
                    }

                    public int getBlank() {
                        return blank;
                    }

                    public Style getStyle() {
                        return style;
                    }
                }
            }
        }

        public class Invite {

            private String title;
            private String speech;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getSpeech() {
                return speech;
            }

            public String getUrl() {
                return url;
            }
        }

        public class TaskExchange {

            private String title;
            private String target;

            public String getTitle() {
                return title;
            }

            public String getTarget() {
                return target;
            }

            public void setTarget(String target) {
                this.target = target;
            }
        }
    }
}
