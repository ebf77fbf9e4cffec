/*
 * Holds a form part name, a file name and the File to upload; toString prints all three.
 */
package com.zenroro.interfaces;

import java.io.File;

public class FileInput {
    public String key;
    public String filename;
    public File file;

    public FileInput(String key, String filename, File value) {
        this.key = key;
        this.filename = filename;
        this.file = value;
    }

    @Override
    public String toString() {
        return "FileInput{" +
                "key='" + key + '\'' +
                ", filename='" + filename + '\'' +
                ", file=" + file +
                '}';
    }
}
