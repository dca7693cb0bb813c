package com.ixtevel.kon.manager.entity;

public class Letter implements Comparable<Letter> {

    private String letter;

    /**
     * "@" 排最前，"#" 排最后，其余按字母顺序（与 PinyinComparator 一致）
     */
    @Override
    public int compareTo(Letter another) {
        if (letter.equals(another.letter)) {
            return 0;
        } else if ("@".equals(letter) || "#".equals(another.letter)) {
            return -1;
        } else if ("#".equals(letter) || "@".equals(another.letter)) {
            return 1;
        }
        return letter.compareTo(another.letter);
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
