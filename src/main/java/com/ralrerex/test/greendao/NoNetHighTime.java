/*
 * A greenDAO entity whose rows pair a time string with a user id, keyed by a Long id that stays
 * null until an insert gives it the row id.
 */
package com.ralrerex.test.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/* 领导带班导入日期 */
@Entity
public class NoNetHighTime {
    /**
     * Leave id null when inserting so SQLite picks the key; NoNetHighTimeDao then writes the new
     * row id back into this field.
     */
    @Id
    public Long id;
    public String time;
    public String userId;
    public NoNetHighTime(Long id, String time, String userId) {
        this.id = id;
        this.time = time;
        this.userId = userId;
    }

    public NoNetHighTime() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
