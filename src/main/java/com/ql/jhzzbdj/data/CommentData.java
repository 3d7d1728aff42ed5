/*
 * Plain holder for one comment entry: a title, its content and a time, all kept as strings.
 * Setters store values as given, with no parsing or checks, and every field is null until set.
 */
package com.ql.jhzzbdj.data;

public class CommentData {
    private String title;
    private String content;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
