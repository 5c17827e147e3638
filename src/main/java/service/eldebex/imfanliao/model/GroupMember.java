/*
 * Holds one group member's id, avatar, nickname, sex and age as Strings. Of these, only the avatar
 * has a getter; the rest come back only through toString.
 */
package service.eldebex.imfanliao.model;

public final class GroupMember {
    /*
     * id
     */
    private String id;
    /*
     * 头像
     */
    private String avatar;
    /*
     * nickName
     */
    private String nickName;
    /*
     * 性别
     */
    private String sex;
    /*
     * 年龄
     */
    private String age;

    /**
     * The only getter in this class.
     */
    public final String getAvatar() {
        return avatar;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final void setSex(String sex) {
        this.sex = sex;
    }

    public final void setAge(String age) {
        this.age = age;
    }

    @Override
    public final String toString() {
        // Prints all five fields, with "null" for any that were never set.
        return "GroupMember [id=" + id + ", avatar=" + avatar + ", nick_name=" + nickName + ", sex=" + sex + ", age=" + age + "]";
    }

}
