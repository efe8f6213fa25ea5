/*
 * Sends a test-results summary as one mail through an SMTP client. The constructor opens the
 * connection, registers each recipient and writes the headers and an opening rule. After that,
 * addMessage and addFile append body lines, and endMail writes the closing rule and shuts the
 * writer and the connection, so nothing can be added after endMail. main sends a single message
 * from the command line.
 */
package oracle.jbo.test.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import sun.net.smtp.SmtpClient;

public class EMail {
    PrintWriter psOut;
    SmtpClient mClient;

    private void initFields() {
        psOut = null;
        mClient = null;
    }

    
    public EMail(String mailTo, String mailFrom, String suiteName) throws IOException, UnknownHostException {
        initFields();
        Date date = new Date();
        SimpleDateFormat f = new SimpleDateFormat("EEE, MMM d, yyyy 'at' hh:mm a");
        // The optional kava.driver property and suite name each add a part ending in "; " to the
        // subject; with driver D and suite S the subject reads "Test Results Summary: D; S; "
        // followed by the date.
        String driverStr = System.getProperty("kava.driver");
        if (driverStr == null)
            driverStr = "";
        else
            driverStr += "; ";
        String suiteStr = (suiteName == null) ? "" : suiteName + "; ";
        String datetime = f.format(date).toString();
        
        // The client is created with the local host name; a failed lookup surfaces as
        // UnknownHostException.
        mClient = new SmtpClient(InetAddress.getLocalHost().getHostName());    
        mClient.from(mailFrom);
        String[] mailToList = parseList(mailTo);
        for (int i=0; i<mailToList.length; i++)
            mClient.to(mailToList[i]);
        // Lines written before the first empty line form the message headers, and the empty line
        // printed below starts the body.
        psOut = new PrintWriter(mClient.startMessage());
        psOut.println("Subject: Test Results Summary: " + driverStr + suiteStr + datetime);
        // The To header repeats mailTo as given, separators included, while recipients were
        // registered from the parsed list.
        psOut.println("To: " + mailTo);
        psOut.println("CC: " + mailFrom);
        psOut.println("");
        psOut.println("================================================================");
        psOut.println("");
    }

    public EMail(String mailTo, String mailFrom) throws IOException, UnknownHostException {
        this(mailTo, mailFrom, null);
    }

    public void endMail() throws IOException {
        println("");
        println("================================================================");
        println("");
        psOut.flush();
        psOut.close();
        mClient.closeServer();
    }
    
    public void addMessage(String message) {
        println(message);
    }
        
    public void addFile(String filename) throws FileNotFoundException, IOException {
        // A rejected file raises FileNotFoundException before anything is opened or appended.
        if (!QAUtilities.isValidInputFile(filename)) {
            throw new FileNotFoundException(filename + " is not a valid input file!");
        }
        
        BufferedReader in = new BufferedReader(new FileReader(new File(filename)));
        String s;
        try {
            // Copies the file line by line through println, so each line ends in "\n"; the reader
            // is closed even if a read fails.
            while ((s = in.readLine()) != null)
                println(s);
        } finally {
            in.close();
        }
    }

    public static void main(String[] args) throws IOException {
        try {
            // Exactly three arguments are needed; any other count falls through to the usage text.
            if (args.length != 3)
                throw new IllegalArgumentException();
                
            EMail email = new EMail(args[0], args[1]);
            email.addMessage(args[2]);
            email.endMail();
        }
        catch (IllegalArgumentException e) {
            System.out.println("***");
            System.out.println("*** Usage: java [-Dmail.host=<smtp server>] [-Dkava.driver=<driver info>] EMail <mailTo> <mailFrom> <message>");
            System.out.println("***");
        }
    }
    
    // use a cross-platform line feed - doesn't fix too-long lines, though
    void println(String line) {
        psOut.print(line + "\n");
    }
    
    String[] parseList(String addresses) {
        // Spaces and commas both separate entries, and runs of them count as one, so "p, q r"
        // gives three entries; countTokens sizes the array before any token is taken.
        StringTokenizer st = new StringTokenizer(addresses, " ,");
        String[] to = new String[st.countTokens()];
        int toIndex = 0;

        while (st.hasMoreElements()) 
            to[toIndex++] = st.nextToken();
        return to;
    }
}
