package oracle.jbo.test.util;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.Hashtable;

import oracle.jbo.CSMessageBundle;
import oracle.jbo.common.CheckedListResourceBundle;
import oracle.jbo.common.CommonMessageBundle;
import oracle.jbo.common.ampool.AMPoolMessageBundle;
import oracle.jbo.uicli.UIMessageBundle;

/**
 * For ensuring standards at coding-time, and for debugging/tracing at runtime,
 * a common test-code message strategy is in place for the jbo.j* packages.
 * <p>
 * All Strings (messages) and field names are stored in the the
 * <code>*MessageBundle</code> classes (which are derived from <code>java.util.ListResourceBundle</code>).
 * <p>
 * To insure good testability, all our approved Message-Bundles are checked for
 * integrity by this class.  There are currently several approved Message-Bundles:
 * <ul>
 *   <li><code>oracle.jbo.CSMessageBundle</code></li>
 *   <li><code>oracle.jbo.common.CommonMessageBundle</code></li>
 *   <li><code>oracle.jbo.common.ampool.AMPoolMessageBundle</code></li>
 *   <li><code>oracle.jbo.uicli.UIMessageBundle</code></li>
 * </ul>
 * <code>ShowMessages</code> finds duplication of: keystrings and the messages themselves, and
 * checks for conventions-violations.  It also produces a convenient dump of the
 * MessageBundles.  All this information is sent to <code>java.lang.System.out</code>
 *  but could be sent to a file.
 * <br>Usage: <pre>
 *         javac ShowMessages.java
 *         java ShowMessages
 *   Yielding:
 *          Usage:
 *          ShowMessages { report | check | checkbrief }
 *                  Produces a listing of all JBO messages,
 *                  and does sanity checking on them.
 *
 *  checkbrief)  will display only a summary and diagnostic info on clashes.
 *  check)  will also display the message counts of the bundles being checked.</pre>
 *
 * @see oracle.jbo.CSMessageBundle
 * @see oracle.jbo.common.CommonMessageBundle
 * @see oracle.jbo.common.ampool.AMPoolMessageBundle
 * @see oracle.jbo.uicli.UIMessageBundle
 * @see oracle.jbo.common.CheckedListResourceBundle
 * @see java.util.ListResourceBundle
 *
 */
public class ShowMessages
{

  static boolean chkMsgStrFlag = true;  // default to true
  static boolean briefFlag = false;  // default to false
  static String outFileName = null;  // default to standard-out
  static PrintWriter outWriter = null;

  /**
  * Open the file for sending message-file info to (or System.out if no file specified).<br>
  * @throws Exception if the specified output-file can't be opened
  */
  public static void initOut() throws Exception
  {

    // Because of this guard, calling initOut again is harmless. usage() relies on that, since it
    // may run before or after main has opened the writer.
    if (outWriter != null)
    {
      return; // already initialized!
    }

    if (outFileName == null)
    {
      outWriter = new PrintWriter(System.out);
    } else
    {
      // open the file for writing...
      outWriter = new PrintWriter(new FileWriter(outFileName));
    }

  }

  /**
  * Prints text on the target-device (System.out or output-file).<br>
  * @param what String content to be written
  */
  public static void printOut(String what)
  {
    // printOut and printlnOut require initOut to have run first, because outWriter starts as null.
    outWriter.print(what);
    // Flushing after every write is needed because this PrintWriter has no autoflush. main ends
    // with System.exit, which would drop anything still buffered.
    outWriter.flush();
  }

  public static void printlnOut(String what)
  {
    outWriter.println(what);
    outWriter.flush();
  }

  /**
  * Execution-entry for this application.  Allows for an optional output-file (-o),
  * skipping the message-string checks (-skipmsgstrcheck), and one of the commands
  * report, check or checkbrief.<br>
  * @param args command-line arguments; the last one is the command
  */
  public static void main(String args[])
  {
    try
    {

      if (args.length > 0)
      {

        // initialize all our known Message-Bundles for this product...
        //   any other bundles deemed "safe" ought to be added here...
        CSMessageBundle csMsgs = new CSMessageBundle();
        CommonMessageBundle comMsgs = new CommonMessageBundle();
        AMPoolMessageBundle amMsgs = new AMPoolMessageBundle();
        UIMessageBundle uiMsgs = new UIMessageBundle();

        CheckedListResourceBundle[] bundles =
          {
          csMsgs, comMsgs, amMsgs,
          uiMsgs};

        // parse the arguments
        // checking for -o (outputfile) and -skipmsgstrcheck,
        // skipping the last element, because it is assumed to
        // be the command.
        for (int i = 0; i < (args.length - 1); i++)
        {
          if (args[i].equals("-o"))
          {
            outFileName = args[++i];
          } else if (args[i].equals("-skipmsgstrcheck"))
          {
            chkMsgStrFlag = false;
          }
        }

        // once we know what file to use, call initOut
        initOut();

        String mode = args[args.length - 1];

        if (mode.equalsIgnoreCase("report"))
        {

          reportBundles(bundles);
          return;


        } else if (mode.equalsIgnoreCase("check"))
        {

          checkBundles(bundles);
          return;


        } else if (mode.equalsIgnoreCase("checkbrief"))
        {

          // briefFlag must be set before checkBundles runs. It only shortens the output of
          // checkBundleCollection.
          briefFlag = true;
          checkBundles(bundles);
          return;

        }

        // A last argument that is not a known command prints the usage text and exits with status
        // 1.
        usage();
        System.exit(1);
        return;
      }

      usage();
      System.exit(1);


    } catch (Exception ex)
    {
      // Any exception, including an output file that cannot be opened, ends the run with status 1.
      ex.printStackTrace();
      System.exit(1);
    }

  } // end-of-main

  // checks all bundles; first, each one individually, then as a group
  public static void checkBundles(CheckedListResourceBundle[] bundles)
  {

    printlnOut("Checking bundles individually...");
    HLine();
    for (int i = 0; i < bundles.length; i++)
    {
      checkConsistency(bundles[i]);
    }

    printlnOut("");
    printlnOut("Checking all bundles together...");
    HLine();
    checkBundleCollection(bundles);
  }


  /**
  * Prints all messages to System.out (or file),
  *  so they can be perused by a human who wants to know the message-strings in certain places of the source-code.
  *  Includes the enclosed fieldname, and the unique keystring of each message.<br>
  */
  public static void reportBundles(CheckedListResourceBundle[] bundles)
  {
    printlnOut("producing Report on Bundles...");
    HLine();
    for (int i = 0; i < bundles.length; i++)
    {
      report(bundles[i]);
    }
    HLine();
  }

  /**
  * Prints the command-line usage of this application.<br>
  */
  public static void usage() throws Exception
  {

    initOut();

    HLine();
    printlnOut("Usage:");
    printlnOut("          ShowMessages { report | check | checkbrief }");
    printlnOut("          Produces a listing of all JBO messages,");
    printlnOut("          and does sanity checking on them.");
    HLine();
  }

  private static void HLine()
  {
    printlnOut("-------------------------------------------------------------------------------");
  }

  private static int MAX_FIELD_LENGTH = 50;
  private static int MAX_MESSAGE_LENGTH = 256;
  // if you add a new prefix, do it here
  private static String[] STANDARD_PREFIXES = new String[]
    {"EXC", "STR", "MSG"};

  private static String JBO_PRODUCT_CODE = "JBO";


  /**
  * Specialized checker that uses the other Check methods in this class to ensure the given Message-Bundle conforms
  * to our standards.<br>
  */
  public static boolean checkConsistency(CheckedListResourceBundle transBundle)
  {
    boolean noProbs = true;

    // The single & is deliberate: both checks always run, so a bundle that fails checkDuplicates
    // still gets its field warnings printed. && would skip checkResources after the first failure.
    if (checkDuplicates(transBundle) &
        checkResources(
                     transBundle))
      ;
    else
    {
      noProbs = false;
    }

    if (noProbs)
    {
      printlnOut("No problems found in " + transBundle.getClass().getName());
    }


    return noProbs;

  }


  /**
  * This method checks the int identifiers for duplications.<br>
  * @param bundle - The <code>CheckedListResourceBundle</code> or derivative object that the test checks on.
  * @return true if no problems were found.
  * @see oracle.jbo.common.CheckedListResourceBundle
  */
  public static boolean checkDuplicates(CheckedListResourceBundle bundle)
  {
    int problems = 0;
    Object[][] contents = bundle.getContents();

    // check for duplicate numbers, duplicate message, non-5 length numbers
    Hashtable keyIndices = new Hashtable(contents.length);
    Hashtable msgIndices = new Hashtable(contents.length);
    String trKey = null;
    String msg = null;
    Integer prevIndex = null;

    for (int i = 0; i < contents.length; i++)
    {

      // add an entry
      // trKey is the translation key represented as a String
      trKey = contents[i][0].toString();
      msg = contents[i][1].toString();

      // Hashtable.put returns the value it replaced, so a non-null result means this key was
      // already seen. The continue means each entry reports at most one problem, and the key check
      // has the highest priority.
      prevIndex = (Integer) keyIndices.put(trKey, new Integer(i));

      if (prevIndex != null)
      {
        printlnOut(new StringBuffer("Warning: duplicate key found in '").append(bundle.getClass().
                                                                                getName()).append("' (").
                 append(trKey).append(")").toString());
        problems++;
        continue;
      }

      // check for duplicate message
      if (chkMsgStrFlag)
      {
        prevIndex = (Integer) msgIndices.put(msg, new Integer(i));

        if (prevIndex != null)
        {
          printlnOut(new StringBuffer("Warning: duplicate msg found in '").append(bundle.
                                                                                  getClass().
                                                                                  getName()).
                   append("' '").append(msg).append("'").toString());
          problems++;
          continue;
        }
      }

      // The length test comes before the numeric test. A key must be exactly five characters, and
      // Integer.parseInt still accepts a sign, so "-1234" passes both checks.
      if (trKey.length() != 5)
      {
        printlnOut(new StringBuffer("Warning: keystring not of length five found in '").append(bundle.
                                                                                               getClass().
                                                                                               getName()).
                   append("' (").append(trKey).append(")").toString());
        problems++;
        continue;
      }

      // With MAX_MESSAGE_LENGTH at 256, a 257-character message is reported, and a message of
      // exactly 256 characters is not.
      if (msg.length() > MAX_MESSAGE_LENGTH)
      {
        printlnOut(new StringBuffer("Warning: message string too long (").append(msg.length()).
                 append(") max is ").append(MAX_MESSAGE_LENGTH).append(" in '").append(bundle.
                                                                                       getClass().
                                                                                       getName()).
                 append("' (").append(trKey).append(")").toString());
        problems++;
        continue;
      }


      try
      {
        Integer.parseInt(trKey);
      } catch (NumberFormatException nfex)
      {
        printlnOut(new StringBuffer("Warning: keystring not numeric in '").append(bundle.getClass().
                                                                                  getName()).
                 append("' (").append(trKey).append(")").toString());
        problems++;
      }

    } // end-of-for

    return (problems == 0);

  } //end-of-CheckDuplicates(..)


  /**
  * This method checks that the CheckedBundle doesn't have orphaned entries.<br>
  * @return true if the resources are consistent and valid
  * @see oracle.jbo.common.CheckedListResourceBundle
  */
  public static boolean checkResources(CheckedListResourceBundle bundle)
  {
    int problems = 0;

    // getFields returns every public field, including inherited ones. Each one is treated as a
    // message id, and its value's toString() must equal a contents key.
    Field[] fields = bundle.getClass().getFields();
    Object[][] contents = bundle.getContents();
    boolean[] found = new boolean[contents.length];

    for (int i = 0; i < found.length; i++)
    {
      found[i] = false;
    }

    String id2str = null;

    // iterate through the fields of the class
    for (int i = 0; i < fields.length; i++)
    {

      // check no more than 50 chars in defined name
      String fname = fields[i].getName();

      // check that the "id" is accessible
      try
      {
        id2str = fields[i].get(bundle).toString();
      } catch (IllegalAccessException iaex)
      {
        printlnOut(new StringBuffer("Warning: defined field '").append(fname).append("' is inaccessible in '").
                 append(bundle.getClass().getName()).append("'").toString());
        problems++;
      }

      // check each |defined id-field| is caps
      if (!fname.equals(fname.toUpperCase()))
      {
        printlnOut(new StringBuffer("Warning: defined field '").append(fname).append("' is not uppercase in '").
                 append(bundle.getClass().getName()).append("'").toString());
        problems++;
      }

      // check that field is not longer than 50 chars
      if (fname.length() > MAX_FIELD_LENGTH)
      {
        printlnOut(new StringBuffer("Warning: defined field '").append(fname).
                 append("' is too long (").append(fname.length()).append(") (should be < ").
                 append(MAX_FIELD_LENGTH).append(" chars) in '").
                 append(bundle.getClass().getName()).append("'").toString());
        problems++;
      }

      // check for standard prefix
      String prefix = fname.substring(0, Math.min(fname.length(), STANDARD_PREFIXES[0].length())); // we only check as many chars
      // as the first prefix length
      boolean found_prefix = false;
      for (int j = 0; j < STANDARD_PREFIXES.length; j++)
      {
        if (prefix.equals(STANDARD_PREFIXES[j]))
        {
          found_prefix = true;
          break;
        }
      }

      if (!found_prefix)
      {
        // print
        printOut(new StringBuffer("Warning: defined field '").append(fname).
                 append("' does not have a standard prefix (").toString());
        for (int j = 0; j < STANDARD_PREFIXES.length; j++)
        {
          if (j != 0)
          {
            printOut(",");
          }
          printOut(STANDARD_PREFIXES[j]);
        }
        printlnOut(new StringBuffer(") in '").append(bundle.getClass().getName()).append("'").toString());
        problems++;
      }

      // iterate through the bundle looking for match
      boolean foundit = false;

      // Only the first matching row is marked found. If a key appears twice, the later row stays
      // unmarked and is also reported below as having no field.
      for (int k = 0; k < contents.length; k++)
      {
        // Both sides are compared as strings, so a field value of another type can still match a
        // String key.
        if (contents[k][0].toString().equals(id2str))
        {
          found[k] = true;
          foundit = true;
          break;
        }
      }


      // check that each |defined id| is used
      if (!foundit)
      {
        printlnOut(new StringBuffer("Warning: defined field '").append(fields[i].getName()).
                 append("' is unused in '").
                 append(bundle.getClass().getName()).append("'").toString());
        problems++;
      }

    } // end-of-for


    // did we use all the defined ids?
    for (int i = 0; i < found.length; i++)
    {
      if (!found[i])
      {
        printlnOut(new StringBuffer("Warning: resource with ID='").append(contents[i][0]).
                 append("' has no field in '").append(bundle.getClass().getName()).append("'").toString());
        problems++;
      }
    }


    return (problems == 0);

  } // end-of-checkResources(..)


  /**
  * Debug utility that-- well-- reports to the Println device all the ListReourceBundle data.
  * Uses the file-interface provided by the <code>initOut()</code> method.
  * @param bundle - the bundle on which we want the report.
  */
  public static void report(CheckedListResourceBundle bundle)
  {
    Field[] fields = bundle.getClass().getFields();
    Object[][] contents = bundle.getContents();

    String fname = null;
    String id2str = null;
    String msg = null;
    Object msgobj = null;

    // iterate through the fields of the class
    for (int i = 0; i < fields.length; i++)
    {
      fname = fields[i].getName();

      try
      {
        id2str = fields[i].get(bundle).toString();
      } catch (IllegalAccessException iaex)
      {}

      // look up the message for this keystring
      msgobj = bundle.handleGetObject(id2str);

      if (msgobj != null)
      {
        msg = msgobj.toString();
      } else
      { // no message is associated with this field-ID/keystring
        msg = "************ MESSAGE NOT FOUND **********************";
      }


      // output related info

      printlnOut(new StringBuffer(JBO_PRODUCT_CODE).append("-").append(id2str).append(" ").append(pad(fname,
                                                                                             MAX_FIELD_LENGTH)).
               append(" ").append(pad(msg, MAX_MESSAGE_LENGTH)).toString());


    } // end-of-for

  } // end-of-report(


  /**
  * Given String and int, constructs a String of the given length, padded FROM THE RIGHT with spaces
  * or truncated at the right.<br>
  * We assume the most important part of the message is at the left.<br>
  * @param what - the String to pad.
  * @param len - the resulting string length, after padding.
  *
  * @return String
  */
  public static String pad(String what, int len)
  {
    // Newlines become spaces so that each bundle entry stays on one report line.
    StringBuffer result = new StringBuffer(what.replace('\n', ' '));

    // pad if necessary
    if (result.length() < len)
    {
      char[] chars = new char[len - result.length()];
      for (int i = 0; i < chars.length; i++)
      {
        chars[i] = ' ';
      }
      result.append(chars);
    } // toss chars if necessary
    else
    {
      // toss chars
      result.setLength(len);
    }


    return result.toString();

  } // end-of-pad(..)


  /**
  * This method accepts an arbitrary number of <code>CheckedListResourceBundle</code>s.
  * It merely checks for duplication of keystrings and messages, both within a given bundle
   * and across multiple bundles.<br>
   * The numbers are just a count of check-able message-strings.<br>
   * @return true if there are no clashes and all keys are unique
  * @see oracle.jbo.common.CheckedListResourceBundle
  */
  public static boolean checkBundleCollection(CheckedListResourceBundle[] bundles)
  {
    int clashes = 0;
    int sumMsgs = 0;

    // tally the number of messages to be checked
    for (int i = 0; i < bundles.length; i++)
    {
      int lkt = (bundles[i].getContents()).length;

      if (briefFlag)
      {
        printlnOut(new StringBuffer("Will Check: ").append(bundles[i].getClass().getName()).toString());
      } else
      {
        printlnOut(new StringBuffer("Will Check: ").append(bundles[i].getClass().getName()).append(" (").
                   append(lkt). // length of keytable
                   append(" messages)").toString());
      }

      sumMsgs += lkt;
    }

    // Hashtables for checking duplicates
    Hashtable msgHash = new Hashtable(sumMsgs);
    // intHash maps each key to the name of the bundle where it first appeared. Duplicates inside a
    // single bundle are counted as clashes too, with the same name printed twice.
    Hashtable intHash = new Hashtable(sumMsgs);

    // iterate through all bundles ...
    for (int i = 0; i < bundles.length; i++)
    {

      Object[][] contents = bundles[i].getContents();
      String bundleName = bundles[i].getClass().getName();

      String trKey = null;
      String msg = null;
      Object val = null;

      for (int j = 0; j < contents.length; j++)
      {

        // add an entry
        // trKey is the translation key represented as a String
        trKey = contents[j][0].toString();
        val = intHash.get(trKey); // check for duplication

        if (val == null)
        {
          // update the Hashtable
          intHash.put(trKey, bundleName);
        } else
        {
          // report the duplication
          printlnOut(new StringBuffer("Clash found: ID=").append(trKey).append(" in ").
                     append(bundleName).
                     append(" and ").append(val.toString()).toString());
          clashes++;

          // A clashing key skips the message check for that row, so each row adds at most one key
          // clash. It can still add a message clash if the key was new.
          continue;
        }

        // check for duplicate message
        if (chkMsgStrFlag)
        {
          msg = contents[j][1].toString();
          val = msgHash.get(msg); // check for duplication

          if (val == null)
          {
            // Unlike checkDuplicates, this table keeps the first bundle seen. Every later repeat
            // is reported against that first owner.
            msgHash.put(msg, bundleName);
          } else
          {
            // report the duplication
            printlnOut(new StringBuffer("Clash found: Msg='").append(msg).append("' in ").
                       append(bundleName).
                       append(" and ").append(val.toString()).toString());
            clashes++;
          }
        }

      }

    } // all bundles

    printlnOut("");

    if (briefFlag)
    {
      printlnOut(new StringBuffer("Bundles: ").append(bundles.length).append(" Clashes: ").append(clashes).
                 toString());
    } else
    {
      printlnOut(new StringBuffer("Bundles: ").append(bundles.length).append(" Messages: ").append(sumMsgs).
                   append(" Clashes: ").append(clashes).toString());
    }

    // checkBundles discards this result, so clashes do not change the process exit status.
    return (clashes == 0);
  }

}
