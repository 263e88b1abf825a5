/*
 * Holds the "object" part of the ballot response: four summary figures as text and the list of
 * result rows. Gson fills the fields by name, so each field name must match its JSON key. The row
 * field names must also match the Column field names set up in SignManagementActivity.
 */
package com.pritebex.mobile.site.myself.signmanagement;

import java.io.Serializable;
import java.util.List;

public class SignManagmentBean implements Serializable {

    /**
     * The four figures are strings and reach the labels through setText without any formatting or
     * arithmetic.
     */
    private String bidSucessNum;
    private String ballotNum;
    private String ballotPercent;
    private String noBallotReduce;
    /**
     * Stays null when the key is absent. The activity then clears any old rows instead of building
     * new table data.
     */
    private List<MemBallotBean> list;

    public String getBidSucessNum() {
        return bidSucessNum;
    }

    public void setBidSucessNum(String bidSucessNum) {
        this.bidSucessNum = bidSucessNum;
    }

    public String getBallotNum() {
        return ballotNum;
    }

    public void setBallotNum(String ballotNum) {
        this.ballotNum = ballotNum;
    }

    public String getBallotPercent() {
        return ballotPercent;
    }

    public void setBallotPercent(String ballotPercent) {
        this.ballotPercent = ballotPercent;
    }

    public String getNoBallotReduce() {
        return noBallotReduce;
    }

    public void setNoBallotReduce(String noBallotReduce) {
        this.noBallotReduce = noBallotReduce;
    }

    public List<MemBallotBean> getList() {
        return list;
    }

    public void setList(List<MemBallotBean> list) {
        this.list = list;
    }

    /**
     * One table row. Each of its eight fields is read by name through one of the activity's eight
     * columns.
     */
    public class MemBallotBean implements Serializable {

        private String auctId;
        private String modelName;
        private String localCity;
        private String ballotPrice;
        private String bidPrice;
        /**
         * Codes here are shown as received; the table does not turn them into the labels used in
         * the filter dialogs.
         */
        private String ifBallot;
        private String orderState;
        private String bidDate;

        public String getBidDate() {
            return bidDate;
        }

        public void setBidDate(String bidDate) {
            this.bidDate = bidDate;
        }

        public String getAuctId() {
            return auctId;
        }

        public void setAuctId(String auctId) {
            this.auctId = auctId;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getLocalCity() {
            return localCity;
        }

        public void setLocalCity(String localCity) {
            this.localCity = localCity;
        }

        public String getBallotPrice() {
            return ballotPrice;
        }

        public void setBallotPrice(String ballotPrice) {
            this.ballotPrice = ballotPrice;
        }

        public String getBidPrice() {
            return bidPrice;
        }

        public void setBidPrice(String bidPrice) {
            this.bidPrice = bidPrice;
        }

        public String getIfBallot() {
            return ifBallot;
        }

        public void setIfBallot(String ifBallot) {
            this.ifBallot = ifBallot;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }
    }
}
