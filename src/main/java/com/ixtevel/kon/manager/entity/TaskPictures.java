package com.ixtevel.kon.manager.entity;

import java.util.List;

public class TaskPictures {

    private List<PictureInfo> task_pictures;
    private List<VisibleTasks> visible_tasks;

    public List<PictureInfo> getTask_pictures() {
        return task_pictures;
    }

    public List<VisibleTasks> getVisible_tasks() {
        return visible_tasks;
    }

    public static class VisibleTasks {

        private long task_id;
        private String seller;
        private String start_city;
        private String buyer;
        private String end_city;
        private String[] plate_number;
        /**
         * 可查看照片
         */
        private boolean op_picture;

        public long getTask_id() {
            return task_id;
        }

        public String getSeller() {
            return seller;
        }

        public String getStart_city() {
            return start_city;
        }

        public String getBuyer() {
            return buyer;
        }

        public String getEnd_city() {
            return end_city;
        }

        public String[] getPlate_number() {
            return plate_number;
        }

        public boolean isOp_picture() {
            return op_picture;
        }
    }
}
