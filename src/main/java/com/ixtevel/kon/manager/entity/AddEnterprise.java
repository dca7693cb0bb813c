package com.ixtevel.kon.manager.entity;

public class AddEnterprise {

    private EnterpriseBean sender_enterprise;
    private EnterpriseBean receiver_enterprise;

    public EnterpriseBean getSender_enterprise() {
        return sender_enterprise;
    }

    public EnterpriseBean getReceiver_enterprise() {
        return receiver_enterprise;
    }

    public static class EnterpriseBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
