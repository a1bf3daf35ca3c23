/*
 * Bean holding the rule text and a list of RuleErrorInfo entries, each wrapping one int code. Both
 * fields start as null and are stored and returned as given. Nothing here parses the rule text or
 * checks the codes.
 */
package com.videogo.playbackcomponent.http.model;

import java.util.List;

/**
 * 云端通用筛选规则：rule 为规则的 JSON 文本，errorCodes 为不可用的筛选服务
 */
public class CloudRuleInfo {
    private String rule;
    private List<RuleErrorInfo> errorCodes;

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public List<RuleErrorInfo> getErrorCodes() {
        return errorCodes;
    }

    public void setErrorCodes(List<RuleErrorInfo> errorCodes) {
        this.errorCodes = errorCodes;
    }

    /**
     * 筛选服务的错误：70002 不支持，70003 未开通，70004 已过期
     */
    public static class RuleErrorInfo {
        /**
         * Reads 0 when never set, which is not one of the error codes listed above.
         */
        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
