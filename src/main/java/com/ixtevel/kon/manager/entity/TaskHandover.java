/*
 * Describes a task handover by a root id, a chcode string and a nested direct handover record. The
 * record's handover_type and user_role are ints meant to take this class's PICK_UP/DELIVERY and
 * ROLE_* constants, though its setters accept any value.
 */
package com.ixtevel.kon.manager.entity;

import java.io.Serializable;

public class TaskHandover implements Serializable{

    /**
     * Codes for handover_type. The values 1 and 2 are reused by the role codes below, so a value
     * only has meaning together with the field it is stored in.
     */
    public final static int PICK_UP = 1;
    public final static int DELIVERY = 2;
    public final static int ROLE_DELIVERY = 1;
    public final static int ROLE_CONSIGNEE = 2;
    public final static int ROLE_BOTH = 3;


    private static final long serialVersionUID = 8977416236267091865L;

    private long root_id;

    private String chcode;

    public DirectHandover getDirect_handover() {
        return direct_handover;
    }

    public void setDirect_handover(DirectHandover direct_handover) {
        this.direct_handover = direct_handover;
    }

    public long getRoot_id() {
        return root_id;
    }

    public void setRoot_id(long root_id) {
        this.root_id = root_id;
    }

    public String getChcode() {
        return chcode;
    }

    public void setChcode(String chcode) {
        this.chcode = chcode;
    }

    /**
     * Null until setDirect_handover is called.
     */
    private DirectHandover direct_handover;

    /**
     * An inner class, so creating one needs an enclosing TaskHandover, and serializing it also
     * writes out that enclosing object.
     */
    public class DirectHandover implements Serializable{

        private static final long serialVersionUID = -6547688320150108555L;
        private long real_task_id;
        private long task_id;
        private int handover_type;
        /**
         * A plain int flag; this class defines no constants for it.
         */
        private int use_qrcode;
        private int user_role;

        public long getReal_task_id() {
            return real_task_id;
        }

        public void setReal_task_id(long real_task_id) {
            this.real_task_id = real_task_id;
        }

        public long getTask_id() {
            return task_id;
        }

        public void setTask_id(long task_id) {
            this.task_id = task_id;
        }

        public int getHandover_type() {
            return handover_type;
        }

        public void setHandover_type(int handover_type) {
            this.handover_type = handover_type;
        }

        public int getUse_qrcode() {
            return use_qrcode;
        }

        public void setUse_qrcode(int use_qrcode) {
            this.use_qrcode = use_qrcode;
        }

        public int getUser_role() {
            return user_role;
        }

        public void setUser_role(int user_role) {
            this.user_role = user_role;
        }
    }
}
