/*
 * Mutable question with its answer text; answered starts false and changes only through
 * setAnswered or direct field access.
 */
package com.galnorix.vmp.model;

public class Question {
    public String text;
    public String answer;
    public boolean answered;

    public Question(String text, String answer) {
        this.text = text;
        this.answer = answer;
    }

    public String getText() {
        return text;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }
}
