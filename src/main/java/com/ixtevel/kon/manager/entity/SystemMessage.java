/*
 * Holds one system message for a user, with a title, summary, link title, image address, target,
 * and a publish and close time. It can be filled field by field through the setters or all at once
 * through the full constructor. All fields are boxed types, so anything not supplied stays null.
 */
package com.ixtevel.kon.manager.entity;

public class SystemMessage {
    /**
     * Leaves every field null. Callers that read getBlank or the time getters into primitives must
     * allow for this, since unboxing null throws NullPointerException.
     */
    public SystemMessage() {
    }

    /**
     * Arguments are assigned in declaration order. user_id and id are both Long, and so are
     * published_time and closed_time. Swapping either pair still compiles and silently stores the
     * wrong values.
     */
    public SystemMessage(Long user_id, Long id, Integer blank, String type,
                         String title, String summary, String linktitle, String image_url,
                         String target, Long published_time, Long closed_time) {
        // Calls Object's constructor and adds nothing beyond what the implicit call would do.
        super();
        this.user_id = user_id;
        this.id = id;
        this.blank = blank;
        this.type = type;
        this.title = title;
        this.summary = summary;
        this.linktitle = linktitle;
        this.image_url = image_url;
        this.target = target;
        this.published_time = published_time;
        this.closed_time = closed_time;
    }

    private Long user_id;
    private Long id;
    private Integer blank;
    private String type;
    private String title;
    private String summary;
    private String linktitle;
    private String image_url;
    private String target;
    /**
     * No unit or epoch is fixed here. Both times are stored exactly as passed, and nothing checks
     * that closing comes after publishing.
     */
    private Long published_time;
    private Long closed_time;

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getBlank() {
        return blank;
    }

    public void setBlank(Integer blank) {
        this.blank = blank;
    }

    public String getType() {
        return type;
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLinktitle() {
        return linktitle;
    }

    public void setLinktitle(String linktitle) {
        this.linktitle = linktitle;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public Long getPublished_time() {
        return published_time;
    }

    public void setPublished_time(Long published_time) {
        this.published_time = published_time;
    }

    public Long getClosed_time() {
        return closed_time;
    }

    public void setClosed_time(Long closed_time) {
        this.closed_time = closed_time;
    }


}
