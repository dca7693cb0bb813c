package com.ixtevel.kon.manager.entity;

/**
 * 联系人：服务端返回的联系人，也是本地联系人表的一行。
 * _szm 为拼音首字母，_pinyin 为全拼；name 为显示名（备注名、真实姓名、昵称中第一个非空的），letter 为其索引字母；
 * latest_tag 为最近一次选中的时间，0 表示未选过。
 */
public class Contact {

    private Long contact_id;
    private Long user_id;
    private String real_name;
    private String real_name_szm;
    private String real_name_pinyin;
    private String remark_name;
    private String remark_name_szm;
    private String remark_name_pinyin;
    private String nickname;
    private String nickname_szm;
    private String nickname_pinyin;
    private String mobile;
    private Integer b_contact;
    private Integer is_two_way;
    private String avatar_url;
    private String letter;
    private Integer type;
    private Long updated;
    private String name;
    private Long latest_tag;

    public Contact() {
    }

    public Contact(Long contact_id, Long user_id, String real_name, String real_name_szm, String real_name_pinyin, String remark_name, String remark_name_szm, String remark_name_pinyin, String nickname, String nickname_szm, String nickname_pinyin, String mobile, Integer b_contact, Integer is_two_way, String avatar_url, String letter, Integer type, Long updated, String name, Long latest_tag) {
        this.contact_id = contact_id;
        this.user_id = user_id;
        this.real_name = real_name;
        this.real_name_szm = real_name_szm;
        this.real_name_pinyin = real_name_pinyin;
        this.remark_name = remark_name;
        this.remark_name_szm = remark_name_szm;
        this.remark_name_pinyin = remark_name_pinyin;
        this.nickname = nickname;
        this.nickname_szm = nickname_szm;
        this.nickname_pinyin = nickname_pinyin;
        this.mobile = mobile;
        this.b_contact = b_contact;
        this.is_two_way = is_two_way;
        this.avatar_url = avatar_url;
        this.letter = letter;
        this.type = type;
        this.updated = updated;
        this.name = name;
        this.latest_tag = latest_tag;
    }

    public Long getContact_id() {
        return contact_id;
    }

    public void setContact_id(Long contact_id) {
        this.contact_id = contact_id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getReal_name_szm() {
        return real_name_szm;
    }

    public void setReal_name_szm(String real_name_szm) {
        this.real_name_szm = real_name_szm;
    }

    public String getReal_name_pinyin() {
        return real_name_pinyin;
    }

    public void setReal_name_pinyin(String real_name_pinyin) {
        this.real_name_pinyin = real_name_pinyin;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public String getRemark_name_szm() {
        return remark_name_szm;
    }

    public void setRemark_name_szm(String remark_name_szm) {
        this.remark_name_szm = remark_name_szm;
    }

    public String getRemark_name_pinyin() {
        return remark_name_pinyin;
    }

    public void setRemark_name_pinyin(String remark_name_pinyin) {
        this.remark_name_pinyin = remark_name_pinyin;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname_szm() {
        return nickname_szm;
    }

    public void setNickname_szm(String nickname_szm) {
        this.nickname_szm = nickname_szm;
    }

    public String getNickname_pinyin() {
        return nickname_pinyin;
    }

    public void setNickname_pinyin(String nickname_pinyin) {
        this.nickname_pinyin = nickname_pinyin;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getB_contact() {
        return b_contact;
    }

    public void setB_contact(Integer b_contact) {
        this.b_contact = b_contact;
    }

    public Integer getIs_two_way() {
        return is_two_way;
    }

    public void setIs_two_way(Integer is_two_way) {
        this.is_two_way = is_two_way;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getUpdated() {
        return updated;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getLatest_tag() {
        return latest_tag;
    }

    public void setLatest_tag(Long latest_tag) {
        this.latest_tag = latest_tag;
    }
}
