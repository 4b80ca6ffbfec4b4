/*
 * Gson-mapped record of ServiceStatus, ServiceName, dates, Gift settings and many usage counters,
 * every value kept as a String as it arrives. Each public field carries a @SerializedName equal to
 * its own name, so Gson reads and writes the same keys under any naming policy it is built with.
 * Instances come either from Gson through the empty constructor or from the 63-argument
 * constructor, whose parameter order differs from the field order. Getters, setters and direct
 * field access all reach the same fields, and toString prints every one of them.
 */
package af.farsroute.farsrouteict.Models;

import com.google.gson.annotations.SerializedName;

/**
 * No field is validated, parsed or defaulted, so a JSON key that is absent leaves its field null.
 * Callers that do arithmetic or comparisons must parse the text themselves and handle null or
 * non-numeric values.
 */
public class TrafficModel {
    /**
     * The annotation value matches the field name exactly, so renaming the Java field keeps the
     * JSON key only while this annotation stays, and changing the value changes the key for both
     * reading and writing.
     */
    @SerializedName("ServiceStatus")
    public String ServiceStatus;
    @SerializedName("ServiceName")
    public String ServiceName;
    /**
     * StartDate, EndDate and CurrentDT are raw text, so ordering them or working out a span
     * between them needs the caller to parse them in whatever format the JSON carries.
     */
    @SerializedName("StartDate")
    public String StartDate;
    @SerializedName("ServiceFreeTrU")
    public String ServiceFreeTrU;
    @SerializedName("ServiceBufferTr")
    public String ServiceBufferTr;
    @SerializedName("Period")
    public String Period;
    @SerializedName("EndDate")
    public String EndDate;
    @SerializedName("CurrentDT")
    public String CurrentDT;
    /**
     * The key and the Java name both keep their underscores, and so do the accessor names
     * getUser_Gift_Id and setUser_Gift_Id.
     */
    @SerializedName("User_Gift_Id")
    public String User_Gift_Id;
    /**
     * The Gift fields are independent strings, and nothing here requires User_Gift_Id to be set
     * before GiftEndDT or the Gift rates are read.
     */
    @SerializedName("GiftEndDT")
    public String GiftEndDT;
    @SerializedName("GiftTrafficRate")
    public String GiftTrafficRate;
    @SerializedName("GiftTimeRate")
    public String GiftTimeRate;
    @SerializedName("GiftExtraTr")
    public String GiftExtraTr;
    @SerializedName("GiftStopOnTrFinish")
    public String GiftStopOnTrFinish;
    @SerializedName("GiftExtraTi")
    public String GiftExtraTi;
    @SerializedName("GiftMikrotikRate")
    public String GiftMikrotikRate;
    /**
     * From here the counters come in triples ending in R, U and A. The Tr triples use the prefixes
     * E, S, Y, M, W and D in that order, then the Ti triples repeat the same prefixes, and
     * ReturnTr sits between the S and Y Tr triples.
     */
    @SerializedName("ETrR")
    public String ETrR;
    @SerializedName("ETrU")
    public String ETrU;
    @SerializedName("ETrA")
    public String ETrA;
    @SerializedName("STrR")
    public String STrR;
    @SerializedName("STrU")
    public String STrU;
    @SerializedName("STrA")
    public String STrA;
    @SerializedName("ReturnTr")
    public String ReturnTr;
    @SerializedName("YTrR")
    public String YTrR;
    @SerializedName("YTrU")
    public String YTrU;
    @SerializedName("YTrA")
    public String YTrA;
    @SerializedName("MTrR")
    public String MTrR;
    @SerializedName("MTrU")
    public String MTrU;
    @SerializedName("MTrA")
    public String MTrA;
    @SerializedName("WTrR")
    public String WTrR;
    @SerializedName("WTrU")
    public String WTrU;
    @SerializedName("WTrA")
    public String WTrA;
    @SerializedName("DTrR")
    public String DTrR;
    @SerializedName("DTrU")
    public String DTrU;
    @SerializedName("DTrA")
    public String DTrA;
    /**
     * Gson's built-in String adapter also accepts JSON numbers and booleans for these fields and
     * stores their text, so a counter sent as the number 1024 arrives as "1024".
     */
    @SerializedName("ETiR")
    public String ETiR;
    @SerializedName("ETiU")
    public String ETiU;
    @SerializedName("ETiA")
    public String ETiA;
    @SerializedName("STiR")
    public String STiR;
    @SerializedName("STiU")
    public String STiU;
    @SerializedName("STiA")
    public String STiA;
    @SerializedName("YTiR")
    public String YTiR;
    @SerializedName("YTiU")
    public String YTiU;
    @SerializedName("YTiA")
    public String YTiA;
    @SerializedName("MTiR")
    public String MTiR;
    @SerializedName("MTiU")
    public String MTiU;
    @SerializedName("MTiA")
    public String MTiA;
    @SerializedName("WTiR")
    public String WTiR;
    @SerializedName("WTiU")
    public String WTiU;
    @SerializedName("WTiA")
    public String WTiA;
    @SerializedName("DTiR")
    public String DTiR;
    @SerializedName("DTiU")
    public String DTiU;
    @SerializedName("DTiA")
    public String DTiA;
    /**
     * These seven fields, RealReceiveTr through FinishUsedTi, close the counter section and are
     * stored and printed like the rest, with no sum or consistency check between them.
     */
    @SerializedName("RealReceiveTr")
    public String RealReceiveTr;
    @SerializedName("RealSendTr")
    public String RealSendTr;
    @SerializedName("BugUsedTr")
    public String BugUsedTr;
    @SerializedName("FinishUsedTr")
    public String FinishUsedTr;
    @SerializedName("RealUsedTime")
    public String RealUsedTime;
    @SerializedName("BugUsedTi")
    public String BugUsedTi;
    @SerializedName("FinishUsedTi")
    public String FinishUsedTi;
    /**
     * ISFairService and UPFairStatus are Strings, not booleans, so any flag test is a text
     * comparison done by the caller, and a null field must be handled before calling equals on it.
     */
    @SerializedName("ISFairService")
    public String ISFairService;
    @SerializedName("UPFairStatus")
    public String UPFairStatus;
    @SerializedName("FairMikrotikRate")
    public String FairMikrotikRate;

    /**
     * Parameters follow the field order only for the first sixteen. From bugUsedTi on they run
     * alphabetically (bugUsedTi, bugUsedTr, DTiA, DTiR and so on), so the seventeenth argument
     * lands in BugUsedTi, not ETrR. Since all 63 parameters are Strings, passing values in field
     * declaration order still compiles but fills the wrong fields without any error.
     */
    public TrafficModel(String serviceStatus, String serviceName, String startDate
            , String serviceFreeTrU, String serviceBufferTr, String period, String endDate
            , String currentDT, String user_Gift_Id, String giftEndDT, String giftTrafficRate
            , String giftTimeRate, String giftExtraTr, String giftStopOnTrFinish, String giftExtraTi
            , String giftMikrotikRate, String bugUsedTi, String bugUsedTr, String DTiA, String DTiR
            , String DTiU, String DTrA, String DTrR, String DTrU, String ETiA, String ETiR
            , String ETiU, String ETrA, String ETrR, String ETrU, String fairMikrotikRate
            , String finishUsedTi, String finishUsedTr, String ISFairService, String MTiA, String MTiR, String MTiU, String MTrA, String MTrR, String MTrU, String realReceiveTr, String realSendTr, String realUsedTime, String returnTr, String STiA, String STiR, String STiU, String STrA, String STrR, String STrU, String UPFairStatus, String WTiA, String WTiR, String WTiU, String WTrA, String WTrR, String WTrU, String YTiA, String YTiR, String YTiU, String YTrA, String YTrR, String YTrU) {
        // The first sixteen assignments need no this. because each parameter name differs from its
        // field only in the case of the first letter, for example serviceStatus into
        // ServiceStatus.
        ServiceStatus = serviceStatus;
        ServiceName = serviceName;
        StartDate = startDate;
        ServiceFreeTrU = serviceFreeTrU;
        ServiceBufferTr = serviceBufferTr;
        Period = period;
        EndDate = endDate;
        CurrentDT = currentDT;
        User_Gift_Id = user_Gift_Id;
        GiftEndDT = giftEndDT;
        GiftTrafficRate = giftTrafficRate;
        GiftTimeRate = giftTimeRate;
        GiftExtraTr = giftExtraTr;
        GiftStopOnTrFinish = giftStopOnTrFinish;
        GiftExtraTi = giftExtraTi;
        GiftMikrotikRate = giftMikrotikRate;
        // Here each parameter has exactly the field's name and shadows it, so the this. prefix is
        // what writes the field. Without it, ETrR = ETrR would assign the parameter to itself and
        // leave the field null.
        this.ETrR = ETrR;
        this.ETrU = ETrU;
        this.ETrA = ETrA;
        this.STrR = STrR;
        this.STrU = STrU;
        this.STrA = STrA;
        // returnTr differs in case from ReturnTr, so the field is reached without this.; it is the
        // forty-fourth argument in the call.
        ReturnTr = returnTr;
        this.YTrR = YTrR;
        this.YTrU = YTrU;
        this.YTrA = YTrA;
        this.MTrR = MTrR;
        this.MTrU = MTrU;
        this.MTrA = MTrA;
        this.WTrR = WTrR;
        this.WTrU = WTrU;
        this.WTrA = WTrA;
        this.DTrR = DTrR;
        this.DTrU = DTrU;
        this.DTrA = DTrA;
        this.ETiR = ETiR;
        this.ETiU = ETiU;
        this.ETiA = ETiA;
        this.STiR = STiR;
        this.STiU = STiU;
        this.STiA = STiA;
        this.YTiR = YTiR;
        this.YTiU = YTiU;
        this.YTiA = YTiA;
        this.MTiR = MTiR;
        this.MTiU = MTiU;
        this.MTiA = MTiA;
        this.WTiR = WTiR;
        this.WTiU = WTiU;
        this.WTiA = WTiA;
        this.DTiR = DTiR;
        this.DTiU = DTiU;
        this.DTiA = DTiA;
        // The Real, Bug and Finish values come from parameters spread through the alphabetical
        // part of the list, for example bugUsedTi as the seventeenth argument and realReceiveTr as
        // the forty-first.
        RealReceiveTr = realReceiveTr;
        RealSendTr = realSendTr;
        BugUsedTr = bugUsedTr;
        FinishUsedTr = finishUsedTr;
        RealUsedTime = realUsedTime;
        BugUsedTi = bugUsedTi;
        FinishUsedTi = finishUsedTi;
        // ISFairService and UPFairStatus are again shadowed by parameters with the same names, so
        // they need this. like the counter triples above.
        this.ISFairService = ISFairService;
        this.UPFairStatus = UPFairStatus;
        FairMikrotikRate = fairMikrotikRate;
    }

    /**
     * Leaves every field null. Gson uses this no-argument constructor to build an instance and
     * then sets only the fields whose keys appear in the JSON.
     */
    public TrafficModel() {
    }

    /**
     * Each getter returns the field as stored, null included, with no parsing or trimming, and
     * sees any change made by direct field access because both read the same public field.
     */
    public String getServiceStatus() {
        return ServiceStatus;
    }

    /**
     * Each setter stores its argument unchanged, null or empty text included, and nothing keeps
     * related fields such as StartDate and EndDate in step with each other.
     */
    public void setServiceStatus(String serviceStatus) {
        ServiceStatus = serviceStatus;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getServiceFreeTrU() {
        return ServiceFreeTrU;
    }

    public void setServiceFreeTrU(String serviceFreeTrU) {
        ServiceFreeTrU = serviceFreeTrU;
    }

    public String getServiceBufferTr() {
        return ServiceBufferTr;
    }

    public void setServiceBufferTr(String serviceBufferTr) {
        ServiceBufferTr = serviceBufferTr;
    }

    public String getPeriod() {
        return Period;
    }

    public void setPeriod(String period) {
        Period = period;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getCurrentDT() {
        return CurrentDT;
    }

    public void setCurrentDT(String currentDT) {
        CurrentDT = currentDT;
    }

    public String getUser_Gift_Id() {
        return User_Gift_Id;
    }

    public void setUser_Gift_Id(String user_Gift_Id) {
        User_Gift_Id = user_Gift_Id;
    }

    public String getGiftEndDT() {
        return GiftEndDT;
    }

    public void setGiftEndDT(String giftEndDT) {
        GiftEndDT = giftEndDT;
    }

    public String getGiftTrafficRate() {
        return GiftTrafficRate;
    }

    public void setGiftTrafficRate(String giftTrafficRate) {
        GiftTrafficRate = giftTrafficRate;
    }

    public String getGiftTimeRate() {
        return GiftTimeRate;
    }

    public void setGiftTimeRate(String giftTimeRate) {
        GiftTimeRate = giftTimeRate;
    }

    public String getGiftExtraTr() {
        return GiftExtraTr;
    }

    public void setGiftExtraTr(String giftExtraTr) {
        GiftExtraTr = giftExtraTr;
    }

    public String getGiftStopOnTrFinish() {
        return GiftStopOnTrFinish;
    }

    public void setGiftStopOnTrFinish(String giftStopOnTrFinish) {
        GiftStopOnTrFinish = giftStopOnTrFinish;
    }

    public String getGiftExtraTi() {
        return GiftExtraTi;
    }

    public void setGiftExtraTi(String giftExtraTi) {
        GiftExtraTi = giftExtraTi;
    }

    public String getGiftMikrotikRate() {
        return GiftMikrotikRate;
    }

    public void setGiftMikrotikRate(String giftMikrotikRate) {
        GiftMikrotikRate = giftMikrotikRate;
    }

    /**
     * From here to setDTiA the accessors follow the R, U, A triples in the same prefix order as
     * the fields, with one getter and one setter per field.
     */
    public String getETrR() {
        return ETrR;
    }

    public void setETrR(String ETrR) {
        this.ETrR = ETrR;
    }

    public String getETrU() {
        return ETrU;
    }

    public void setETrU(String ETrU) {
        this.ETrU = ETrU;
    }

    public String getETrA() {
        return ETrA;
    }

    public void setETrA(String ETrA) {
        this.ETrA = ETrA;
    }

    public String getSTrR() {
        return STrR;
    }

    public void setSTrR(String STrR) {
        this.STrR = STrR;
    }

    public String getSTrU() {
        return STrU;
    }

    public void setSTrU(String STrU) {
        this.STrU = STrU;
    }

    public String getSTrA() {
        return STrA;
    }

    public void setSTrA(String STrA) {
        this.STrA = STrA;
    }

    /**
     * ReturnTr's accessors sit between the S and Y Tr triples, in the same position as its field.
     */
    public String getReturnTr() {
        return ReturnTr;
    }

    public void setReturnTr(String returnTr) {
        ReturnTr = returnTr;
    }

    public String getYTrR() {
        return YTrR;
    }

    public void setYTrR(String YTrR) {
        this.YTrR = YTrR;
    }

    public String getYTrU() {
        return YTrU;
    }

    public void setYTrU(String YTrU) {
        this.YTrU = YTrU;
    }

    public String getYTrA() {
        return YTrA;
    }

    public void setYTrA(String YTrA) {
        this.YTrA = YTrA;
    }

    public String getMTrR() {
        return MTrR;
    }

    public void setMTrR(String MTrR) {
        this.MTrR = MTrR;
    }

    public String getMTrU() {
        return MTrU;
    }

    public void setMTrU(String MTrU) {
        this.MTrU = MTrU;
    }

    public String getMTrA() {
        return MTrA;
    }

    public void setMTrA(String MTrA) {
        this.MTrA = MTrA;
    }

    public String getWTrR() {
        return WTrR;
    }

    public void setWTrR(String WTrR) {
        this.WTrR = WTrR;
    }

    public String getWTrU() {
        return WTrU;
    }

    public void setWTrU(String WTrU) {
        this.WTrU = WTrU;
    }

    public String getWTrA() {
        return WTrA;
    }

    public void setWTrA(String WTrA) {
        this.WTrA = WTrA;
    }

    public String getDTrR() {
        return DTrR;
    }

    public void setDTrR(String DTrR) {
        this.DTrR = DTrR;
    }

    public String getDTrU() {
        return DTrU;
    }

    public void setDTrU(String DTrU) {
        this.DTrU = DTrU;
    }

    public String getDTrA() {
        return DTrA;
    }

    public void setDTrA(String DTrA) {
        this.DTrA = DTrA;
    }

    /**
     * The Ti accessors start here and mirror the Tr accessors above, with the same prefixes and
     * suffixes.
     */
    public String getETiR() {
        return ETiR;
    }

    public void setETiR(String ETiR) {
        this.ETiR = ETiR;
    }

    public String getETiU() {
        return ETiU;
    }

    public void setETiU(String ETiU) {
        this.ETiU = ETiU;
    }

    public String getETiA() {
        return ETiA;
    }

    public void setETiA(String ETiA) {
        this.ETiA = ETiA;
    }

    public String getSTiR() {
        return STiR;
    }

    public void setSTiR(String STiR) {
        this.STiR = STiR;
    }

    public String getSTiU() {
        return STiU;
    }

    public void setSTiU(String STiU) {
        this.STiU = STiU;
    }

    public String getSTiA() {
        return STiA;
    }

    public void setSTiA(String STiA) {
        this.STiA = STiA;
    }

    public String getYTiR() {
        return YTiR;
    }

    public void setYTiR(String YTiR) {
        this.YTiR = YTiR;
    }

    public String getYTiU() {
        return YTiU;
    }

    public void setYTiU(String YTiU) {
        this.YTiU = YTiU;
    }

    public String getYTiA() {
        return YTiA;
    }

    public void setYTiA(String YTiA) {
        this.YTiA = YTiA;
    }

    public String getMTiR() {
        return MTiR;
    }

    public void setMTiR(String MTiR) {
        this.MTiR = MTiR;
    }

    public String getMTiU() {
        return MTiU;
    }

    public void setMTiU(String MTiU) {
        this.MTiU = MTiU;
    }

    public String getMTiA() {
        return MTiA;
    }

    public void setMTiA(String MTiA) {
        this.MTiA = MTiA;
    }

    public String getWTiR() {
        return WTiR;
    }

    public void setWTiR(String WTiR) {
        this.WTiR = WTiR;
    }

    public String getWTiU() {
        return WTiU;
    }

    public void setWTiU(String WTiU) {
        this.WTiU = WTiU;
    }

    public String getWTiA() {
        return WTiA;
    }

    public void setWTiA(String WTiA) {
        this.WTiA = WTiA;
    }

    public String getDTiR() {
        return DTiR;
    }

    public void setDTiR(String DTiR) {
        this.DTiR = DTiR;
    }

    public String getDTiU() {
        return DTiU;
    }

    public void setDTiU(String DTiU) {
        this.DTiU = DTiU;
    }

    public String getDTiA() {
        return DTiA;
    }

    public void setDTiA(String DTiA) {
        this.DTiA = DTiA;
    }

    /**
     * These accessors cover the seven trailing counters in field order, starting with
     * RealReceiveTr.
     */
    public String getRealReceiveTr() {
        return RealReceiveTr;
    }

    public void setRealReceiveTr(String realReceiveTr) {
        RealReceiveTr = realReceiveTr;
    }

    public String getRealSendTr() {
        return RealSendTr;
    }

    public void setRealSendTr(String realSendTr) {
        RealSendTr = realSendTr;
    }

    public String getBugUsedTr() {
        return BugUsedTr;
    }

    public void setBugUsedTr(String bugUsedTr) {
        BugUsedTr = bugUsedTr;
    }

    public String getFinishUsedTr() {
        return FinishUsedTr;
    }

    public void setFinishUsedTr(String finishUsedTr) {
        FinishUsedTr = finishUsedTr;
    }

    public String getRealUsedTime() {
        return RealUsedTime;
    }

    public void setRealUsedTime(String realUsedTime) {
        RealUsedTime = realUsedTime;
    }

    public String getBugUsedTi() {
        return BugUsedTi;
    }

    public void setBugUsedTi(String bugUsedTi) {
        BugUsedTi = bugUsedTi;
    }

    public String getFinishUsedTi() {
        return FinishUsedTi;
    }

    public void setFinishUsedTi(String finishUsedTi) {
        FinishUsedTi = finishUsedTi;
    }

    public String getISFairService() {
        return ISFairService;
    }

    public void setISFairService(String ISFairService) {
        this.ISFairService = ISFairService;
    }

    public String getUPFairStatus() {
        return UPFairStatus;
    }

    public void setUPFairStatus(String UPFairStatus) {
        this.UPFairStatus = UPFairStatus;
    }

    public String getFairMikrotikRate() {
        return FairMikrotikRate;
    }

    public void setFairMikrotikRate(String fairMikrotikRate) {
        FairMikrotikRate = fairMikrotikRate;
    }

    /**
     * Lists every field in declaration order as name='value', each value in single quotes. A null
     * field prints as 'null', so an unset ServiceStatus shows ServiceStatus='null', which looks
     * the same as the text "null".
     */
    @Override
    public String toString() {
        return "TrafficModel{" +
                "ServiceStatus='" + ServiceStatus + '\'' +
                ", ServiceName='" + ServiceName + '\'' +
                ", StartDate='" + StartDate + '\'' +
                ", ServiceFreeTrU='" + ServiceFreeTrU + '\'' +
                ", ServiceBufferTr='" + ServiceBufferTr + '\'' +
                ", Period='" + Period + '\'' +
                ", EndDate='" + EndDate + '\'' +
                ", CurrentDT='" + CurrentDT + '\'' +
                ", User_Gift_Id='" + User_Gift_Id + '\'' +
                ", GiftEndDT='" + GiftEndDT + '\'' +
                ", GiftTrafficRate='" + GiftTrafficRate + '\'' +
                ", GiftTimeRate='" + GiftTimeRate + '\'' +
                ", GiftExtraTr='" + GiftExtraTr + '\'' +
                ", GiftStopOnTrFinish='" + GiftStopOnTrFinish + '\'' +
                ", GiftExtraTi='" + GiftExtraTi + '\'' +
                ", GiftMikrotikRate='" + GiftMikrotikRate + '\'' +
                ", ETrR='" + ETrR + '\'' +
                ", ETrU='" + ETrU + '\'' +
                ", ETrA='" + ETrA + '\'' +
                ", STrR='" + STrR + '\'' +
                ", STrU='" + STrU + '\'' +
                ", STrA='" + STrA + '\'' +
                ", ReturnTr='" + ReturnTr + '\'' +
                ", YTrR='" + YTrR + '\'' +
                ", YTrU='" + YTrU + '\'' +
                ", YTrA='" + YTrA + '\'' +
                ", MTrR='" + MTrR + '\'' +
                ", MTrU='" + MTrU + '\'' +
                ", MTrA='" + MTrA + '\'' +
                ", WTrR='" + WTrR + '\'' +
                ", WTrU='" + WTrU + '\'' +
                ", WTrA='" + WTrA + '\'' +
                ", DTrR='" + DTrR + '\'' +
                ", DTrU='" + DTrU + '\'' +
                ", DTrA='" + DTrA + '\'' +
                ", ETiR='" + ETiR + '\'' +
                ", ETiU='" + ETiU + '\'' +
                ", ETiA='" + ETiA + '\'' +
                ", STiR='" + STiR + '\'' +
                ", STiU='" + STiU + '\'' +
                ", STiA='" + STiA + '\'' +
                ", YTiR='" + YTiR + '\'' +
                ", YTiU='" + YTiU + '\'' +
                ", YTiA='" + YTiA + '\'' +
                ", MTiR='" + MTiR + '\'' +
                ", MTiU='" + MTiU + '\'' +
                ", MTiA='" + MTiA + '\'' +
                ", WTiR='" + WTiR + '\'' +
                ", WTiU='" + WTiU + '\'' +
                ", WTiA='" + WTiA + '\'' +
                ", DTiR='" + DTiR + '\'' +
                ", DTiU='" + DTiU + '\'' +
                ", DTiA='" + DTiA + '\'' +
                ", RealReceiveTr='" + RealReceiveTr + '\'' +
                ", RealSendTr='" + RealSendTr + '\'' +
                ", BugUsedTr='" + BugUsedTr + '\'' +
                ", FinishUsedTr='" + FinishUsedTr + '\'' +
                ", RealUsedTime='" + RealUsedTime + '\'' +
                ", BugUsedTi='" + BugUsedTi + '\'' +
                ", FinishUsedTi='" + FinishUsedTi + '\'' +
                ", ISFairService='" + ISFairService + '\'' +
                ", UPFairStatus='" + UPFairStatus + '\'' +
                ", FairMikrotikRate='" + FairMikrotikRate + '\'' +
                '}';
    }
}
