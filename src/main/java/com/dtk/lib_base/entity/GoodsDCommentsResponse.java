package com.dtk.lib_base.entity;

import java.util.List;

/**
 * A goods' reviews with their keyword tags, or its questions (either list may be null).
 */
public class GoodsDCommentsResponse {
    private List<Keyword> keywords;
    private List<GoodsCommentBean> comments;
    private List<Question> questions;

    public List<Keyword> getKeywords() {
        return keywords;
    }

    public List<GoodsCommentBean> getComments() {
        return comments;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    /** A review keyword and how many reviews mention it. */
    public static class Keyword {
        private String word;
        private int count;

        public String getWord() {
            return word;
        }

        public int getCount() {
            return count;
        }
    }

    /** A buyer's question, its first answer and how many answers it has. */
    public static class Question {
        private String question;
        private String answer;
        private int answerCount;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }

        public int getAnswerCount() {
            return answerCount;
        }
    }
}
