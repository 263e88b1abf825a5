/*
 * Holds the personal-center response: a result and message envelope, a nested ObjectBean with the
 * member's identity, levels, real-name status, nine counts, balance, coupons and popup flags, and
 * the object1 status string. Both classes are Serializable with getters and setters, so the whole
 * tree can be built by a JSON mapper or by hand and passed between screens.
 */
package com.pritebex.mobile.site.myself.bean;

import java.io.Serializable;

/**
 * 个人中心数据（app/center!initData1.do）：object 为会员信息和各项计数，object1 为提车信息状态
 * （"0102" 时弹出设定当月目标拿车量的提示）。
 */
public class MySelfInforBean implements Serializable {

    /**
     * These mirror the top-level keys of the response; only object is parsed into a nested type.
     */
    private String result;
    private String message;
    private ObjectBean object;
    /**
     * object1 is kept as a plain string, so a status check must compare it with equals against the
     * exact code.
     */
    private String object1;

    public String getResult() {
        return result;
    }

    /**
     * Unlike the getter-only beans, every field here has a setter, so code can patch an instance
     * after it is parsed.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public String getObject1() {
        return object1;
    }

    public void setObject1(String object1) {
        this.object1 = object1;
    }

    /**
     * It is static nested, so it can be created without an outer MySelfInforBean, which a
     * reflective mapper needs. It is Serializable too, so the outer bean stays serializable.
     */
    public static class ObjectBean implements Serializable {
        private String memberName;
        private String memberId;
        /** 会员等级 "01"-"04" */
        private String memberLevel;
        /** 提车等级 "1"-"4" */
        private String creditLevel;
        /** 过户等级 1-4 */
        private int transferLevel;
        /**
         * The level fields do not share a type: memberLevel and creditLevel are strings ("01",
         * "1"), while transferLevel and transferScore are ints. Compare each one in its own form,
         * and note that an absent int field reads as 0.
         */
        private int transferScore;
        /** 实名状态 A601 审核中 A602 已实名 A603 审核失败 A604 未实名 */
        private String isReal;
        /** num1 待确认 num2 待付款 num3 待提车 num4 过户中 num5 违约 num6 仓租 num7 正在报价 num8 收藏 num9 历史足迹 */
        private int num1;
        /**
         * Every count is an int, so a missing key leaves 0 and looks the same as a real count of
         * zero.
         */
        private int num2;
        private int num3;
        private int num4;
        private int num5;
        private int num6;
        private int num7;
        private int num8;
        private int num9;
        /**
         * balance and couponNum are strings, so they are shown exactly as sent and must be parsed
         * before any arithmetic.
         */
        private String balance;
        private String couponNum;
        /** "show" 时弹出车源分析弹框 */
        private String ifShow;
        /**
         * This is a real boolean, unlike the string flags, and it defaults to false when absent.
         * Its getter follows the is-prefix convention, which gives isIfBallotStart.
         */
        private boolean ifBallotStart;
        private String priceCatBtn;
        private String transferApply;

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getMemberLevel() {
            return memberLevel;
        }

        public void setMemberLevel(String memberLevel) {
            this.memberLevel = memberLevel;
        }

        public String getCreditLevel() {
            return creditLevel;
        }

        public void setCreditLevel(String creditLevel) {
            this.creditLevel = creditLevel;
        }

        public int getTransferLevel() {
            return transferLevel;
        }

        public void setTransferLevel(int transferLevel) {
            this.transferLevel = transferLevel;
        }

        public int getTransferScore() {
            return transferScore;
        }

        public void setTransferScore(int transferScore) {
            this.transferScore = transferScore;
        }

        public String getIsReal() {
            return isReal;
        }

        public void setIsReal(String isReal) {
            this.isReal = isReal;
        }

        public int getNum1() {
            return num1;
        }

        public void setNum1(int num1) {
            this.num1 = num1;
        }

        public int getNum2() {
            return num2;
        }

        public void setNum2(int num2) {
            this.num2 = num2;
        }

        public int getNum3() {
            return num3;
        }

        public void setNum3(int num3) {
            this.num3 = num3;
        }

        public int getNum4() {
            return num4;
        }

        public void setNum4(int num4) {
            this.num4 = num4;
        }

        public int getNum5() {
            return num5;
        }

        public void setNum5(int num5) {
            this.num5 = num5;
        }

        public int getNum6() {
            return num6;
        }

        public void setNum6(int num6) {
            this.num6 = num6;
        }

        public int getNum7() {
            return num7;
        }

        public void setNum7(int num7) {
            this.num7 = num7;
        }

        public int getNum8() {
            return num8;
        }

        public void setNum8(int num8) {
            this.num8 = num8;
        }

        public int getNum9() {
            return num9;
        }

        public void setNum9(int num9) {
            this.num9 = num9;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getCouponNum() {
            return couponNum;
        }

        public void setCouponNum(String couponNum) {
            this.couponNum = couponNum;
        }

        public String getIfShow() {
            return ifShow;
        }

        public void setIfShow(String ifShow) {
            this.ifShow = ifShow;
        }

        public boolean isIfBallotStart() {
            return ifBallotStart;
        }

        public void setIfBallotStart(boolean ifBallotStart) {
            this.ifBallotStart = ifBallotStart;
        }

        public String getPriceCatBtn() {
            return priceCatBtn;
        }

        public void setPriceCatBtn(String priceCatBtn) {
            this.priceCatBtn = priceCatBtn;
        }

        public String getTransferApply() {
            return transferApply;
        }

        public void setTransferApply(String transferApply) {
            this.transferApply = transferApply;
        }
    }
}
