package com.zenroro.model.base;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * One row of a report list: the values of the list's showData keys in order (title, time, author,
 * area, processid), then the row's photos ("zhaopian") when it has any.
 */
public class ListItem {
    private static final int PHOTO_INDEX = 5;
    private static final String FILE_URL = "http://files.example:18089/filedownload.do?download=1&attachid=";

    private final LinkedList<String> datas;
    private boolean check;

    public ListItem(LinkedList<String> datas) {
        this.datas = datas;
    }

    private String get(int index) {
        return index < datas.size() ? datas.get(index) : "";
    }

    public String getTilte() {
        return get(0);
    }

    public String getTime() {
        return get(1);
    }

    public String getAuthor() {
        return get(2);
    }

    public String getArea() {
        return get(3);
    }

    public String getProcessid() {
        return get(4);
    }

    /**
     * Image URLs of the row; attachment ids become download URLs.
     */
    public List getFiles() {
        List<String> files = new ArrayList<>();
        for (int i = PHOTO_INDEX; i < datas.size(); i++) {
            for (String file : datas.get(i).split(",")) {
                String f = file.trim();
                if (f.length() == 0 || f.equals("null")) {
                    continue;
                }
                files.add(f.startsWith("http") ? f : FILE_URL + f);
            }
        }
        return files;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ListItem)) {
            return false;
        }
        return datas.equals(((ListItem) o).datas);
    }

    @Override
    public int hashCode() {
        return datas.hashCode();
    }

    @Override
    public String toString() {
        return datas.toString();
    }
}
