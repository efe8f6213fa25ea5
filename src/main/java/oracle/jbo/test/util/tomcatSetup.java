/*
 * Unpacks the archive named by the WEBSERVER_NAME system property plus ".zip", read from the
 * working directory, into the directory given by WEBSERVER_INSTALLDIR. Each entry's target path is
 * checked with isInsideDirectory, and entries that resolve outside the install directory are
 * skipped. Directory entries are created, and file entries are written unless a file already
 * exists there, so rerunning keeps earlier files. Any IOException is printed and stops the
 * extraction.
 */
package oracle.jbo.test.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class tomcatSetup {
	public tomcatSetup() {
	}
	
	public static void main(String args[]) {
		String separator = System.getProperty("file.separator");
		String TMP = new String();
		String WEBSERVER_NAME = System.getProperty("WEBSERVER_NAME");
		String WEBSERVER_INSTALLDIR = System.getProperty("WEBSERVER_INSTALLDIR");
		String ArchiveName = new String();
		ZipInputStream zipIn = null; 
		byte [ ] data = new byte [1024];
		ZipEntry inFile; 
		// Stays true until the current entry's first chunk is written, so that chunk truncates the
		// file and later chunks append.
		boolean firstWrite = true;
		FileInputStream fis = null;
		
		System.out.println("Begin");
		ArchiveName =WEBSERVER_NAME +".zip";
		try {
			fis = new FileInputStream(ArchiveName);
			zipIn = new ZipInputStream(fis);
			
			System.out.println("Zip File opened:" +"  " + ArchiveName);
			
			File installDir = new File(WEBSERVER_INSTALLDIR + separator);
			
			// Extract every entry into the install directory, leaving existing files untouched
			while ((inFile = zipIn.getNextEntry())!=null) {
				TMP = WEBSERVER_INSTALLDIR + separator +inFile.toString();
				// An entry named "../x" with install directory "/opt/ws" resolves to "/opt/x" and
				// is skipped.
				if (!isInsideDirectory(installDir, new File(TMP))) {
					System.out.println("Skipping entry outside install directory:   " + inFile.getName());
					continue;
				}
				System.out.println("outFilename :   " + TMP);
	    		if(inFile.isDirectory()) {
	    			File f = new File(TMP);
	    			f.mkdirs();
	    		}				
	    		else {
	    			TMP = WEBSERVER_INSTALLDIR + separator +inFile.toString();
	    			File file = new File(TMP);
	    			// The entry's data is left unread; getNextEntry skips past it.
	    			if(file.exists()) continue;    			
	    			file.getParentFile().mkdirs();
	    			// read returns -1 at the end of the entry, ending the loop; each chunk of up
	    			// to 1024 bytes reopens the file.
	    			for (int c; (c = zipIn.read(data))>0; ) {
	    				FileOutputStream fos;
	    				if (firstWrite) {
	    					fos = new FileOutputStream(TMP);
	    					firstWrite=false;
	    				}
	    				else {
	    					fos = new FileOutputStream(TMP,true);
	    				}
	    			fos.write(data, 0, c);
	    			fos.close();
	    			}
	    			// An entry with no bytes never enters the loop, so an empty file is created
	    			// here.
	    			if (firstWrite) new FileOutputStream(TMP).close(); // an empty entry
	    		firstWrite = true;
	    		}
			}
			zipIn.close();
		}
	    catch(IOException ioe) {
	    	System.out.println("Exception");
	    	System.out.println(ioe);
	    }
	    finally {
	    	try { if (zipIn != null) zipIn.close(); } catch (IOException ioe) { }
	    }
	    System.out.println("End");
	}
	
	/**
	 * Canonical paths resolve "." and ".." before comparing. Adding the separator stops
	 * "/opt/ws2/a" from counting as inside "/opt/ws".
	 */
	private static boolean isInsideDirectory(File dir, File target) throws IOException {
		String base = dir.getCanonicalPath();
		String path = target.getCanonicalPath();
		if (path.equals(base)) {
			return true;
		}
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.startsWith(prefix);
	}
}
