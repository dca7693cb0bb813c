package com.ixtevel.kon.manager.entity;

public class MyTaskCount {

    private int unaccepted;
    private int accept;
    private int finish;

    public int getUnaccepted() {
        return unaccepted;
    }

    public void setUnaccepted(int unaccepted) {
        this.unaccepted = unaccepted;
    }

    public int getAccept() {
        return accept;
    }

    public void setAccept(int accept) {
        this.accept = accept;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }
}
