/*
 * Mutable pair of a path string and a default flag; toString prints both fields.
 */
package com.galnorix.vmp.model;

public class OutputPath {
    public String path;
    public boolean isDefault;

    @Override
    public String toString() {
        return "OutputPath{" +
                "path='" + path + '\'' +
                ", isDefault=" + isDefault +
                '}';
    }

}
