/*
 * Builds Kava log file names for test cases by joining a suite name with a shortened test case
 * name. A single shared instance, made on the first getInstance call, loads suite.xml and unit.xml
 * from the run directory into the static state of SuiteParser and UnitParser, which name lookups
 * then read. Two copy helpers duplicate files with NIO channels.
 */
package oracle.jbo.kava.report.junit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import oracle.jbo.kava.report.SuiteParser;
import oracle.jbo.kava.report.UnitParser;

public class Util {
    private static Util util = null;

    private Util(String kavaRunDir) {
        SuiteParser.parse(kavaRunDir+"/suite.xml");
        UnitParser.parse(kavaRunDir+"/unit.xml");

        // Must follow the unit parse, since it seeds grouped units from the parsed tasks.
        UnitParser.findUnitsWithStatEqualOne();
    }

    public static void main(String[] args) {
        Util util = new Util("C:/ADE/sample_view/bc4jdt/kava-tests/perl");
        util.getKavaLogName("smoke", "rt.twotier.level1.kmCache001cli");
    }

    public static Util getInstance(String kavaRunDir) {
        // Only the first call's kavaRunDir is used; later calls get the same instance whatever
        // directory they pass.
        if (util == null) {
            util = new Util(kavaRunDir);
        }
        return util;
    }

    public String getKavaLogName(String subtest, String rawTCName) {
        String suite = resolveSuiteName(subtest, rawTCName);
        String testCase = resolveTestCaseName(rawTCName);
        
        // For 'smoke' and 'rt.twotier.level1.kmCache001cli' this gives 'kavaout_', then the
        // resolved suite, then '_kmCache001.txt'.
        return "kavaout_"+suite+"_"+testCase+".txt";
    }

    public void copyFile(String src, String destPath) throws Exception {
        File destDir = new File(destPath);
        if(!destDir.exists()) {
            destDir.mkdirs();
        }
        // Takes the text after the last forward slash; a path using only backslashes keeps its
        // whole string as the name.
        String fileName = src.substring(src.lastIndexOf("/")+1);
        String dest = destPath+"/"+fileName;

        try (FileChannel sourceChannel = new FileInputStream(src).getChannel();
             FileChannel destinationChannel = new FileOutputStream(dest).getChannel()) {
            sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel);
        }
    }

    public void copyKavaLog(String moduleBuiltDir, String kavaLog) throws Exception {
        String src = moduleBuiltDir+"/kavaout/testout/"+kavaLog;
        String localDestDir = moduleBuiltDir+"/junit-report/oracle/jbo/kava/";
        String globalDestDir = moduleBuiltDir+"/../-junit-report/oracle/jbo/kava/";
        if(!new File(localDestDir).exists()) {
            new File(localDestDir).mkdirs();
        }
        if(!new File(globalDestDir).exists()) {
            new File(globalDestDir).mkdirs();
        }

        try (FileChannel sourceChannel = new FileInputStream(src).getChannel();
             FileChannel localDestChannel = new FileOutputStream(localDestDir+kavaLog).getChannel();
             FileChannel globalDestChannel = new FileOutputStream(globalDestDir+kavaLog).getChannel()) {
            sourceChannel.transferTo(0, sourceChannel.size(), localDestChannel);
            // transferTo leaves the source channel position unchanged, so both copies start from
            // byte 0.
            sourceChannel.transferTo(0, sourceChannel.size(), globalDestChannel);
        }
    }

    private String resolveSuiteName(String subtest, String rawTCName) { 
        // A subtest that is itself a suite names the log; otherwise it is treated as a unit and
        // the suite is looked up from its grouped tests.
        if(SuiteParser.containsSuite(subtest)) {
            return subtest;
        } else {
            return UnitParser.getSuiteName(subtest, rawTCName);
        }
    }

    private String resolveTestCaseName(String rawTCName) {
        // Example: 'rt.twotier.level1.kmReconnect001cli:kmConnect001mt' becomes
        // 'kmReconnect001cli:kmConnect001mt', then drops everything from the colon to give
        // 'kmReconnect001cli', then loses the trailing 'cli' to give 'kmReconnect001'.
        String tmpTCName = rawTCName.substring(rawTCName.lastIndexOf(".")+1);
        StringBuilder tcBuff = new StringBuilder(tmpTCName);

        // A name like 'a<b>c' returns just 'b', skipping the colon and cli trimming.
        if(tcBuff.indexOf("<")>-1) {
            // Template for interactive MT
            return tcBuff.substring(tcBuff.indexOf("<")+1, tcBuff.indexOf(">"));
        }
        if(tcBuff.indexOf(":")>-1) {
            tcBuff.delete(tcBuff.indexOf(":"), tcBuff.length());
        }
        if(tcBuff.toString().endsWith("cli")) {
            tcBuff.delete(tcBuff.lastIndexOf("cli"), tcBuff.length());
        }
        return tcBuff.toString();
    }
}
