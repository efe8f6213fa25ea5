/*
 * The Kava language: a BC4J project (project, mt files) or its test client (clientproject, cli files).
 * ANTLR 2.7.7 turns this into KavaParser and KavaLexer at build time; the tracked KavaTokenTypes.java
 * is the vocabulary (imported as KavaVocab, see pom.xml).
 */
header
{
package oracle.jbo.kava;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;

import antlr.SemanticException;
import antlr.TokenStreamRecognitionException;

import oracle.ide.model.Project;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboAppModule;
import oracle.jbo.dt.objects.JboAssociation;
import oracle.jbo.dt.objects.JboAssociationEnd;
import oracle.jbo.dt.objects.JboAttribute;
import oracle.jbo.dt.objects.JboBaseObject;
import oracle.jbo.dt.objects.JboConnection;
import oracle.jbo.dt.objects.JboEjbPlatform;
import oracle.jbo.dt.objects.JboEntity;
import oracle.jbo.dt.objects.JboEntityAttr;
import oracle.jbo.dt.objects.JboEntityUsage;
import oracle.jbo.dt.objects.JboFileUtil;
import oracle.jbo.dt.objects.JboPackage;
import oracle.jbo.dt.objects.JboView;
import oracle.jbo.dt.objects.JboViewAttr;
import oracle.jbo.dt.objects.JboViewLink;
import oracle.jbo.dt.objects.JboViewReference;
import oracle.jbo.dt.kava.BckEJBPlatform;
import oracle.jbo.dt.kava.BckJdev;
import oracle.jbo.dt.system.SysIde;
import oracle.jbo.test.util.QAUtilities;
}

class KavaParser extends Parser;
options
{
	k = 2;
	importVocab = KavaVocab;
	exportVocab = Kava;
	defaultErrorHandler = false;
}

{
	/** jbo.use.glue.code: 1 = true, 0 = false */
	public static int mUseGlueCode = 0;
	public static boolean mGenLocalEJBObject = false;
	public static boolean mIsEJB30 = false;
	public static String mAppServerType = null;
	public static String inputFileName = null;
	/** 0 = local, 4 = VB, 256 = COLO, 8 = EjbIas */
	public static int deployPlatform = 0;
	public static ArrayList testFileNames = new ArrayList();
	public static String[] inputTestFileNames = new String[1024];
	public static String mIDEConnectionName = null;
	public static String mAppServerHostName = null;
	public static String mAppServerConnName = null;
	public static String mDataSourceName = null;
	public static BufferedWriter parseFailuresWriter = null;

	public static void parseConnectString()
	{
		new KavaJDBCInfo().parseConnectString("");
	}

	public static void parseDataSourceString(String dsName)
	{
		mDataSourceName = dsName;
	}

	/** -A&lt;host&gt;[:&lt;port&gt;]: the application server */
	public static void parseApplicationString(String app)
	{
		int i = app.indexOf(':');
		mAppServerHostName = (i >= 0) ? app.substring(0, i) : app;
	}

	public static void addIASConnection(String connName)
	{
		diagPrintln("Application server connection " + connName + ": " + mAppServerHostName + " (" + mAppServerType + ")");
	}

	public static void diagPrintln(String s)
	{
		Diagnostic.println(s);
	}

	/**
	 * Compiles one Kava file: a project (mt) is built and saved, a client project (cli) gives the
	 * Java source of its test client. Returns 0, or 1 after printing the error with file and line.
	 */
	public static int newKavaSuiteMethod(String fileName) throws Exception
	{
		RandomAccessFile source = null;
		Reader reader = null;
		try
		{
			source = new RandomAccessFile(fileName, "r");
			// ISO-8859-1 keeps the character offsets equal to the file offsets that KavaToken records
			reader = new InputStreamReader(new FileInputStream(fileName), "ISO-8859-1");
			KavaLexer lexer = new KavaLexer(reader);
			lexer.setFilename(fileName);
			lexer.setTokenObjectClass("oracle.jbo.kava.KavaToken");
			KavaToken.setLexer(lexer);
			KavaParser parser = new KavaParser(lexer);
			parser.setFilename(fileName);
			parser.mSource = source;
			parser.kavaFile();
			return 0;
		}
		catch (RecognitionException ex)
		{
			System.out.println(ex.toString());
		}
		catch (TokenStreamRecognitionException ex)
		{
			System.out.println(ex.recog.toString());
		}
		catch (Exception ex)
		{
			System.out.println(fileName + ": " + ex);
			Diagnostic.printStackTrace(ex);
		}
		finally
		{
			if (reader != null)
				reader.close();
			if (source != null)
				source.close();
		}
		return 1;
	}

	RandomAccessFile mSource;
	/** the last closing brace of a Java block */
	KavaToken mLast;

	/** the last name read, for the place of an error */
	Token mNameToken;
	boolean mClient;
	String mName;
	KavaProject mProject;
	JboApplication mApp;
	JboPackage mPackage;
	/** the object whose Java methods and fields follow */
	Object mObject;
	JboEntity mEntity;
	JboEntityAttr mAttr;
	JboView mView;
	JboEntityUsage mUsage;
	/** the association or view link being defined, its end */
	JboBaseObject mRelation;
	JboAssociationEnd mEnd;
	JboBaseObject mEndObject;
	JboAppModule mAppModule;
	/** the EJB session bean deployment of the application module */
	JboEjbPlatform mEjb;
	/** the test client: its class, root application module and set-up statements */
	Object mClientClass;
	String mRootAmDef;
	StringBuffer mSetupCode = new StringBuffer();

	private SemanticException error(Token t, String msg)
	{
		return new SemanticException(msg, getFilename(), t.getLine(), t.getColumn());
	}

	/** the Java text from the start of one token to the start (or the end) of another */
	private String cut(KavaToken from, KavaToken to, boolean inclusive)
	{
		return KavaUtil.readFromFile(mSource, from.getBeginPos(), inclusive ? to.getEndPos() : to.getBeginPos()).trim();
	}

	/** a relative path is taken below the test-out (or classes) dir */
	private String outPath(String path, boolean classes)
	{
		if (new File(path).isAbsolute())
			return path;
		return new File(classes ? QAUtilities.getJboTestClassesBaseDir() : QAUtilities.getJboTestoutBaseDir(), path).getPath();
	}

	private void beginProject(Token name, boolean client) throws IOException
	{
		mClient = client;
		mName = name.getText();
		mNameToken = name;
		String testout = new File(QAUtilities.getJboTestoutBaseDir()).getCanonicalPath();
		String classes = new File(QAUtilities.getJboTestClassesBaseDir()).getCanonicalPath();
		mProject = KavaProject.createKavaProject(QAUtilities.getPropPath("java.class.path", null),
		                                         testout, testout, classes, QAUtilities.getJDevBaseDir());
		mProject.setAppName(mName);
	}

	private void initProject() throws SemanticException
	{
		if (mProject.getPackageName() == null)
			throw error(mNameToken, "the project has no package");
		mProject.createDir();
		// a client project is a JDeveloper project with the client's Java file, without business components
		mProject.projInit(!mClient, true);
		mApp = mProject.getApplication();
		if (mClient)
		{
			// the test client: <projectdir>/<package path>/<name>.java, a KavaCliBase
			String file = KavaUtil.getNewFilePath(mProject.getProjectDir(), mProject.getPackageName())
			              + File.separator + mName + ".java";
			mProject.initNodes(file);
			mClientClass = BckJdev.createJavaFile((Project)mProject.getProject(), null, JboFileUtil.createFileURL(file));
			SysIde.getJavaUtil().setFilePackage(mClientClass, mProject.getPackageName());
			SysIde.getJavaUtil().setClassSuperClass(mClientClass, "oracle.jbo.kava.KavaCliBase");
		}
	}

	/** a method of the test client */
	private void clientMethod(String modifiers, String type, String name, KavaParameter param, String body)
	{
		KavaMethod meth = new KavaMethod();
		meth.getModifierList().addAll(Arrays.asList(modifiers.split(" ")));
		meth.setReturnType(new KavaParamType(type, 0));
		meth.setMethodName(name);
		if (param != null)
			meth.addParameter(param);
		else if (type.equals("void"))
			meth.getThrowList().add("Exception");
		meth.setBodyString("{\n    " + body.replace("\n", "\n    ") + "\n}");
		KavaUtil.addMethod(mProject, null, meth, mClientClass);
	}

	private void setRootAmDef(Token t, String amDef) throws SemanticException
	{
		if (!mClient)
			throw error(t, "rootamdef is for client projects");
		mRootAmDef = amDef;
	}

	private void sqlScript(String script)
	{
		if (mClient)
			mSetupCode.append("executeSQLScript(\"" + script + "\");\n");
		else
			KavaJDBCInfo.executeSQLScript(null, "", script);
	}

	private void sqlExecute(String sql) throws Exception
	{
		if (mClient)
		{
			mSetupCode.append("session.getTransaction().executeCommand(\"" + sql + "\");\n");
			return;
		}
		Connection conn = new KavaJDBCInfo().createJDBCConnection(mDataSourceName, null);
		try
		{
			conn.createStatement().execute(sql);
		}
		finally
		{
			conn.close();
		}
	}

	private void connection(String name)
	{
		mIDEConnectionName = name;
		JboConnection.setDefaultConnectionName(name);
	}

	private void endProject()
	{
		if (mClient)
		{
			if (mRootAmDef != null)
				clientMethod("public", "String", "getRootAmDefName", null, "return \"" + mRootAmDef + "\";");
			if (mSetupCode.length() > 0)
				clientMethod("public", "void", "createInitialAppModules", null, mSetupCode + "super.createInitialAppModules();");
			clientMethod("public static", "void", "main", new KavaParameter("String", 1, "args"),
			             "new " + mName + "().procArgv(args);");
			mProject.saveProject();
		}
		else if (KavaParserMain.processSuite)
		{
			mApp.saveToJavaFile(true, true);
			mProject.saveProject();
		}
		else
			mProject.finish();
	}

	private void beginPackage(String name)
	{
		mPackage = mApp.getDefaultBusinessPackage();
		if (name.equals(mPackage.getName()) || name.equals(mPackage.getPackageName()))
			return;
		String pkgName = mApp.getPackageName() + "." + name;
		ArrayList pkgs = mApp.getObjectsList();
		for (int i = 0; i < pkgs.size(); i++)
		{
			if (pkgs.get(i) instanceof JboPackage && ((JboPackage)pkgs.get(i)).getPackageName().equals(pkgName))
			{
				mPackage = (JboPackage)pkgs.get(i);
				return;
			}
		}
		mPackage = new JboPackage();
		mPackage.setName(name);
		mPackage.setPackageName(pkgName);
		mProject.addToApp(mPackage);
	}

	private void checkNew(Token name) throws SemanticException
	{
		if (KavaUtil.findObjectInPackage(mApp, mPackage, name.getText()) != null)
			throw error(name, name.getText() + " is already defined");
	}

	private void endObject()
	{
		mObject = null;
	}

	private void beginEntity(Token name, String table, Token alias) throws SemanticException
	{
		checkNew(name);
		mEntity = new JboEntity();
		mEntity.setName(name.getText());
		mEntity.setProperty("DBObjectName", table);
		mEntity.setProperty("AliasName", alias == null ? null : alias.getText());
		mPackage.addChild(mEntity);
		mObject = mEntity;
	}

	private void beginAttribute(Token name, String type, boolean persistent, String colType, Token col)
		throws SemanticException
	{
		if (KavaUtil.findEntityAttr(mEntity, name.getText()) != null)
			throw error(name, name.getText() + " is already an attribute of " + mEntity.getName());
		mAttr = new JboEntityAttr();
		mAttr.setName(name.getText());
		mAttr.setProperty("Type", type);
		mAttr.setProperty("isPersistent", persistent ? null : "false");
		mAttr.setProperty("ColumnType", colType);
		mAttr.setProperty("ColumnName", col == null ? null : col.getText());
		mEntity.addChild(mAttr);
	}

	private void beginView(Token name) throws SemanticException
	{
		checkNew(name);
		mView = new JboView();
		mView.setName(name.getText());
		mPackage.addChild(mView);
		mObject = mView;
	}

	private JboBaseObject find(String name, boolean view) throws SemanticException
	{
		JboBaseObject obj = view ? (JboBaseObject)KavaUtil.findViewObject(mApp, mPackage, name)
		                         : (JboBaseObject)KavaUtil.findEntityObject(mApp, mPackage, name);
		if (obj == null)
			throw error(mNameToken, (view ? "view " : "entity ") + name + " is not defined");
		return obj;
	}

	private void beginUsage(String entName, Token alias) throws SemanticException
	{
		mUsage = new JboEntityUsage();
		mUsage.setName(alias != null ? alias.getText() : JboNameUtil.getLastPartOfName(entName));
		mView.addChild(mUsage);
		mUsage.setReference("Entity", find(entName, false));
	}

	private void usageEnd(String endName, Token src) throws SemanticException
	{
		JboAssociationEnd end = KavaUtil.findAssociationEnd(mApp, mPackage, endName);
		// an end named without its association (as KavaDump writes it): the first association that has it
		ArrayList objs = mPackage.getObjectsList();
		for (int i = 0; end == null && i < objs.size(); i++)
			if (objs.get(i) instanceof JboAssociation
			    && ((JboAssociation)objs.get(i)).findContainedObjectByName(endName) instanceof JboAssociationEnd)
				end = (JboAssociationEnd)((JboAssociation)objs.get(i)).findContainedObjectByName(endName);
		if (end == null)
			throw error(mNameToken, "association end " + endName + " is not defined");
		mUsage.setReference("AssociationEnd", end);
		if (src != null)
		{
			JboEntityUsage srcUsage = KavaUtil.findEntityUsage(mView, src.getText());
			if (srcUsage == null)
				throw error(src, src.getText() + " is not an entity usage of " + mView.getName());
			mUsage.setReference("SrcUsage", srcUsage);
		}
	}

	/** a view attribute for the attribute of the usage's entity, or for all of them */
	private void usageAttrs(Token name) throws SemanticException
	{
		JboAttribute[] attrs = mUsage.getEntity().getAttributes();
		boolean found = false;
		for (int i = 0; i < attrs.length; i++)
		{
			if (name != null && !attrs[i].getName().equals(name.getText()))
				continue;
			JboViewAttr attr = new JboViewAttr();
			String attrName = attrs[i].getName();
			for (int n = 1; mView.getViewAttr(attrName) != null; n++)
				attrName = attrs[i].getName() + n;
			attr.setName(attrName);
			mView.addChild(attr);
			attr.setReference("EntityUsage", mUsage);
			attr.setReference("EntityAttr", attrs[i]);
			found = true;
		}
		if (!found)
			throw error(name, name.getText() + " is not an attribute of " + mUsage.getEntity().getName());
	}

	private void beginAssociation(Token name) throws SemanticException
	{
		checkNew(name);
		mRelation = new JboAssociation();
		mRelation.setName(name.getText());
		mPackage.addChild(mRelation);
	}

	private void beginViewLink(Token name) throws SemanticException
	{
		checkNew(name);
		mRelation = new JboViewLink();
		mRelation.setName(name.getText());
		mPackage.addChild(mRelation);
	}

	/**
	 * An end of an association (an entity and its attributes) or of a view link (a view and its
	 * attributes); the master end is the source.
	 */
	private void beginEnd(String name, boolean master) throws SemanticException
	{
		boolean view = mRelation instanceof JboViewLink;
		mEndObject = find(name, view);
		mEnd = new JboAssociationEnd();
		mEnd.setName(mEndObject.getName());
		mRelation.addChild(mEnd);
		mEnd.setReference(view ? "View" : "Entity", mEndObject);
		mEnd.setProperty("master", String.valueOf(master));
	}

	private void endAttr(Token name) throws SemanticException
	{
		Object attr = (mEndObject instanceof JboView) ? (Object)KavaUtil.findViewAttr((JboView)mEndObject, name.getText())
		                                              : KavaUtil.findEntityAttr((JboEntity)mEndObject, name.getText());
		if (attr == null)
			throw error(name, name.getText() + " is not an attribute of " + mEndObject.getName());
		String attrs = mEnd.getProperty("attributes");
		mEnd.setProperty("attributes", attrs == null ? name.getText() : attrs + "," + name.getText());
	}

	private void beginAppModule(Token name) throws SemanticException
	{
		checkNew(name);
		mAppModule = new JboAppModule();
		mAppModule.setName(name.getText());
		mPackage.addChild(mAppModule);
		mObject = mAppModule;
		mEjb = null;
	}

	/** BeanManagedSessionBean or ContainerManagedSessionBean: remote unless -Djbo.ejb.genlocalejb=true */
	private void beginSessionBean(boolean container)
	{
		mEjb = new JboEjbPlatform();
		mEjb.setProperty("TransactionType", container ? "Container" : "Bean");
		mEjb.setProperty("local", String.valueOf(mGenLocalEJBObject));
		mAppModule.addChild(mEjb);
	}

	/** ejbhome, ejbobject: a method of the session bean and its home or remote interface; ejbfinder: a query's finder */
	private void addEJBMethod(Token ejb, KavaMethod meth) throws SemanticException
	{
		if (ejb.getType() == LITERAL_ejbfinder && mView.getUsagesList().isEmpty())
			throw error(ejb, "ejbfinder needs an entity usage in " + mView.getName());
		if (ejb.getType() == LITERAL_ejbfinder)
			KavaUtil.addEJBFinder(mProject, mView, meth, null);
		else if (mEjb == null)
			throw error(ejb, ejb.getText() + " needs a session bean deployment of " + mAppModule.getName());
		else if (ejb.getType() == LITERAL_ejbhome)
			KavaUtil.addEJBHomeMethod(mProject, mAppModule, meth, mEjb);
		else
			KavaUtil.addEJBObjectMethod(mProject, mAppModule, meth, mEjb);
	}

	/** a view object (or view link) used by the application module, under the instance name */
	private void amUsage(String defName, Token inst) throws SemanticException
	{
		JboBaseObject def = KavaUtil.findViewObject(mApp, mPackage, defName);
		if (def == null)
			def = KavaUtil.findViewLink(mApp, mPackage, defName);
		if (def == null)
			throw error(mNameToken, defName + " is neither a view nor a view link");
		JboViewReference ref = new JboViewReference();
		ref.setName(inst != null ? inst.getText() : def.getName());
		mAppModule.addChild(ref);
		ref.setReference(def instanceof JboView ? "ViewObject" : "ViewLink", def);
	}

	/** the Java class of an object with Java methods or fields: it gets generated Java */
	private Object javaClass(Object owner)
	{
		((JboBaseObject)owner).setProperty("isGenJava", "true");
		return ((JboBaseObject)owner).getJavaClass();
	}

	private void addMethod(Object owner, KavaMethod meth)
	{
		KavaUtil.addMethod(mProject, (JboBaseObject)owner, meth, owner == null ? mClientClass : javaClass(owner));
	}

	private void addFields(Object owner, KavaVariableList vars)
	{
		KavaUtil.addFields((JboBaseObject)owner, vars, owner == null ? mClientClass : javaClass(owner));
	}
}

kavaFile throws Exception
	:	(	"project" mtProject
		|	"clientproject" cliProject
		)
		EOF
	;

mtProject throws Exception
	:	n:IDENT { beginProject(n, false); }
		projectBody
		( packageDef | sqlStatement | connectionDef )*
		{ endProject(); }
	;

cliProject throws Exception
	:	n:IDENT { beginProject(n, true); }
		projectBody
		( sqlStatement | connectionDef | javaMember[null, null] )*
		{ endProject(); }
	;

projectBody
	:	LCURLY ( projectSetting )* RCURLY
		{ initProject(); }
	;

projectSetting
	{ String s; }
	:	"sourcepath" ASSIGN s=string SEMI { mProject.setSourcePath(outPath(s, false)); }
	|	"outputdir" ASSIGN s=string SEMI { mProject.setOutputDir(outPath(s, true)); }
	|	"projectdir" ASSIGN s=string SEMI { mProject.setProjectDir(outPath(s, false)); }
	|	"classpath"
		(	ASSIGN s=string { mProject.setClassPath(s, true); }
		|	PLUS_ASSIGN s=string { mProject.setClassPath(s, false); }
		)
		SEMI
	|	"package" ASSIGN s=string SEMI { mProject.setPackageName(s); }
	|	r:"rootamdef" ASSIGN s=string SEMI { setRootAmDef(r, s); }
	;

sqlStatement throws Exception
	{ String s; }
	:	"sqlscript" s=string SEMI { sqlScript(s); }
	|	"execute" s=string SEMI { sqlExecute(s); }
	;

connectionDef
	{ String s; }
	:	"connection" n:IDENT LCURLY
		(	"dburl" ASSIGN s=string SEMI { KavaJDBCInfo.mJDBCDatabaseURL = s; }
		|	"user" ASSIGN s=string SEMI { KavaJDBCInfo.mJDBCUserName = s; }
		|	"password" ASSIGN s=string SEMI { KavaJDBCInfo.mJDBCUserPwd = s; }
		)*
		RCURLY
		{ connection(n.getText()); }
	;

packageDef
	{ String n; }
	:	"package" n=qualifiedName { beginPackage(n); }
		LCURLY ( entityDef | viewDef | associationDef | viewLinkDef | appModuleDef )* RCURLY
	;

entityDef
	{ String t; }
	:	"entity" n:IDENT "table" t=qualifiedName ( a:IDENT | "null" )?
		{ beginEntity(n, t, a); }
		LCURLY ( attributeDef | javaMember[mObject, null] )* RCURLY
		{ endObject(); }
	;

attributeDef
	{ boolean persistent = true; String type, colType = null; }
	:	"attribute" ( "transient" { persistent = false; } )?
		type=typeName n:IDENT ( COLON colType=columnType c:IDENT )?
		{ beginAttribute(n, type, persistent, colType, c); }
		( LCURLY ( attributeProperty )* RCURLY | SEMI )
	;

attributeProperty
	{ String key = LT(1).getText(); int i; boolean b; }
	:	( "isUpdatable" | "Scale" | "Precision" ) ASSIGN i=integer SEMI { mAttr.setProperty(key, String.valueOf(i)); }
	|	( "isQueriable" | "isVisible" | "isPrimaryKey" ) ASSIGN b=bool SEMI { mAttr.setProperty(key, String.valueOf(b)); }
	;

viewDef
	{ String s; }
	:	( "query" | "viewobject" ) n:IDENT { beginView(n); }
		LCURLY
		(	entityUsage
		|	"where" s=string SEMI { mView.setProperty("where", s); }
		|	"orderby" s=string SEMI { mView.setProperty("orderby", s); }
		|	javaMember[mObject, null]
		|	f:"ejbfinder" javaMember[mObject, f]
		)*
		RCURLY
		{ endObject(); }
	;

entityUsage
	{ String e, end = null, key = null; boolean b; }
	:	"entity" e=qualifiedName ( a:IDENT )? { beginUsage(e, a); }
		(	LPAREN
			{ key = LT(1).getText(); }
			( "Reference" | "isReadOnly" ) ASSIGN b=bool { mUsage.setProperty(key, String.valueOf(b)); }
			RPAREN
		)*
		( "associationEnd" end=qualifiedName ( "to" t:IDENT )? { usageEnd(end, t); } )?
		(	STAR { usageAttrs(null); }
		|	"attributes" u:IDENT { usageAttrs(u); } ( COMMA v:IDENT { usageAttrs(v); } )*
		)?
		SEMI
	;

associationDef
	:	"association" n:IDENT { beginAssociation(n); }
		LCURLY relationEnd relationEnd RCURLY
		{ endObject(); }
	;

viewLinkDef
	{ String s; }
	:	"queryAssociation" n:IDENT { beginViewLink(n); }
		LCURLY relationEnd relationEnd ( "where" s=string SEMI { mRelation.setProperty("where", s); } )? RCURLY
		{ endObject(); }
	;

relationEnd
	{ boolean master = false; String o; }
	:	( "master" { master = true; } | "detail" ) o=qualifiedName { beginEnd(o, master); }
		LPAREN a:IDENT { endAttr(a); } ( COMMA b:IDENT { endAttr(b); } )* RPAREN SEMI
	;

appModuleDef
	:	"appmodule" n:IDENT { beginAppModule(n); }
		( "uses" appModuleUsage ( COMMA appModuleUsage )* )?
		(	LCURLY
			( javaMember[mObject, null] | sessionBean | h:"ejbhome" javaMember[mObject, h] | o:"ejbobject" javaMember[mObject, o] )*
			RCURLY
		|	SEMI
		)
		{ endObject(); }
	;

/* an EJB session bean deployment of the application module, written into ejb-jar.xml */
sessionBean
	:	( "BeanManagedSessionBean" { beginSessionBean(false); } | "ContainerManagedSessionBean" { beginSessionBean(true); } )
		LCURLY ( sessionBeanSetting )* RCURLY
		{ new BckEJBPlatform(mEjb).addProjectEjbNode(); }
	;

sessionBeanSetting
	{ String key = LT(1).getText(), s; boolean b; }
	:	( "ejbName" | "ejbserver" | "ejbhome" | "ejbobject" ) ASSIGN s=string SEMI { mEjb.setProperty(key, s); }
	|	( "local" | "stateless" ) ASSIGN b=bool SEMI { mEjb.setProperty(key, String.valueOf(b)); }
	;

appModuleUsage
	{ String d; }
	:	d=qualifiedName ( i:IDENT )? { amUsage(d, i); }
	;

/* Java methods and fields: the header is parsed, the text is cut from the source. */
javaMember [Object owner, Token ejb]
	{ ArrayList mods = new ArrayList(); String m; KavaParamType t; KavaToken first = (KavaToken)LT(1); }
	:	( m=modifier { mods.add(m); } )*
		t=typeSpec
		(	( IDENT LPAREN ) => methodRest[owner, mods, t, first, ejb]
		|	{ ejb == null }? fieldRest[owner, mods, t]
		)
	;

methodRest [Object owner, ArrayList mods, KavaParamType t, KavaToken first, Token ejb]
	{ KavaMethod meth = new KavaMethod(); KavaParameter p; String x; KavaToken b = null; }
	:	n:IDENT LPAREN
		( p=parameter { meth.addParameter(p); } ( COMMA p=parameter { meth.addParameter(p); } )* )?
		RPAREN ( LBRACK RBRACK { t.incBracketLevel(); } )*
		( "throws" x=qualifiedName { meth.getThrowList().add(x); } ( COMMA x=qualifiedName { meth.getThrowList().add(x); } )* )?
		{ b = (KavaToken)LT(1); }
		javaBlock
		{
			meth.setMethodName(n.getText());
			meth.setReturnType(t);
			meth.setModifierList(mods);
			meth.setHeaderString(cut(first, b, false));
			meth.setBodyString(cut(b, mLast, true));
			if (ejb != null) addEJBMethod(ejb, meth); else addMethod(owner, meth);
		}
	;

parameter returns [KavaParameter p = new KavaParameter()]
	{ KavaParamType t; }
	:	( "final" )? t=typeSpec n:IDENT ( LBRACK RBRACK { t.incBracketLevel(); } )*
		{ p.setParamType(t); p.setParamName(n.getText()); }
	;

fieldRest [Object owner, ArrayList mods, KavaParamType t]
	{ KavaToken first = (KavaToken)LT(1); }
	:	IDENT ( ~( SEMI | LCURLY | RCURLY | EOF ) | javaBlock )* s:SEMI
		{
			KavaVariableList v = new KavaVariableList();
			v.setModifierList(mods);
			v.setVariableType(new KavaParamType(t.formParamTypeString(), 0));
			v.setDeclarationString(cut(first, (KavaToken)s, false));
			addFields(owner, v);
		}
	;

/* a block of Java text: braces are matched, the rest is taken as it stands */
javaBlock
	:	LCURLY ( ~( LCURLY | RCURLY | EOF ) | javaBlock )* r:RCURLY { mLast = (KavaToken)r; }
	;

modifier returns [String m = LT(1).getText()]
	:	"private" | "public" | "protected" | "static" | "transient" | "final" | "abstract" | "native" | "synchronized"
	;

typeSpec returns [KavaParamType t = null]
	{ String n; }
	:	( n=typeName ) { t = new KavaParamType(n, 0); } ( LBRACK RBRACK { t.incBracketLevel(); } )*
	;

typeName returns [String n = LT(1).getText()]
	:	n=qualifiedName
	|	"void" | "boolean" | "byte" | "char" | "short" | "int" | "float" | "long" | "double"
	;

columnType returns [String s = null]
	:	n:IDENT { s = n.getText(); }
		( LPAREN p:NUM_INT { s += "(" + p.getText(); } ( COMMA q:NUM_INT { s += "," + q.getText(); } )? RPAREN { s += ")"; } )?
	;

qualifiedName returns [String s = null]
	:	a:IDENT { s = a.getText(); mNameToken = a; } ( DOT b:IDENT { s += "." + b.getText(); } )*
	;

string returns [String s = null]
	:	t:STRING_LITERAL { s = KavaUtil.procStrLiteral(t.getText()); }
	;

integer returns [int i = 0]
	{ boolean neg = false; }
	:	( MINUS { neg = true; } )? t:NUM_INT { i = Integer.parseInt(t.getText()); if (neg) i = -i; }
	;

bool returns [boolean b = false]
	:	"true" { b = true; }
	|	"false"
	;
