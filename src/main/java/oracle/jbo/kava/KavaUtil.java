/*
 * Finds design-time business objects (application modules, entities, views, associations and their
 * ends, view links, view references, entity usages, attributes) by name within an application's
 * packages, and adds generated methods, parameters, throw clauses and fields to Java class
 * structures through the IDE Java utility returned by getJavaUtil. findObjectInPackage is the
 * shared lookup; each typed finder wraps it and narrows the result by type. addMethod calls
 * declareMethod, which calls findJavaMethod to skip an existing signature, and only then fills in
 * the body. The EJB helpers clone one method so the server class gets a full definition and an
 * interface gets only a declaration.
 */
package oracle.jbo.kava;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.ArrayList;

import oracle.adf.dt.objects.JUDTNodeObject;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.dt.objects.JboAppModule;
import oracle.jbo.dt.objects.JboApplication;
import oracle.jbo.dt.objects.JboAssociation;
import oracle.jbo.dt.objects.JboAssociationEnd;
import oracle.jbo.dt.objects.JboAttribute;
import oracle.jbo.dt.objects.JboBaseObject;
import oracle.jbo.dt.objects.JboDatabaseAttr;
import oracle.jbo.dt.objects.JboEjbPlatform;
import oracle.jbo.dt.objects.JboEntity;
import oracle.jbo.dt.objects.JboEntityAttr;
import oracle.jbo.dt.objects.JboEntityUsage;
import oracle.jbo.dt.objects.JboNamedObject;
import oracle.jbo.dt.objects.JboObject;
import oracle.jbo.dt.objects.JboPackage;
import oracle.jbo.dt.objects.JboPrimitiveTypeMap;
import oracle.jbo.dt.objects.JboView;
import oracle.jbo.dt.objects.JboViewAttr;
import oracle.jbo.dt.objects.JboViewLink;
import oracle.jbo.dt.objects.JboViewReference;
import oracle.jbo.dt.system.SysIde;
import oracle.jbo.dt.system.SysJavaUtil;
import oracle.jdeveloper.model.PathsConfiguration;

/**
The KavaUtil class contains utility functions that are used by the Kava runtime
to generate ejb source code.
*/
public class KavaUtil extends Object
{
  public static final boolean debugging = true;

  public static SysJavaUtil getJavaUtil() 
  { 
    return SysIde.getJavaUtil(); 
  }
  
  /**
   * Drops the first and last characters, the quotes of a literal, then resolves escapes; a literal
   * written as "a\tb" gives a, tab, b. Input shorter than two characters makes substring throw.
   */
  public static String procStrLiteral( String strLit )
  {
    return procEscChars( strLit.substring( 1, strLit.length() - 1 ) );
  }

	/**
	 * Commits only the node's own transaction; the project and the two flags are not read here. A
	 * failure is printed and swallowed, so callers get no sign that the save failed.
	 */
	public static void saveObjectJava( KavaProject project,
															JUDTNodeObject jao ,
															boolean fullRescan,
															boolean reload )
	{
		try
		{
			jao.commitTransaction();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	public static void saveObjectJava( KavaProject project,
															JboBaseObject jao ,
															boolean fullRescan,
															boolean reload )
	{
		try
		{
			JboBaseObject dbObj = jao;
			// The object is saved before its Java objects are refreshed, so the refresh sees the
			// saved state; any exception from either step is printed and not rethrown.
			dbObj.saveObject( fullRescan, reload );
			dbObj.refreshJavaObjects();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
  /**
   * STATIC METHOD
   * Converts a string that contains escape sequences into a string that doesn't
   * because it's made up of the literal character it represents.
   * @param cStr is a string that may contain such things as "\n" or "\t" to represent
   *      a newline or a tab.
   * @return the string with its escape sequences replaced by the characters they represent
   */
  public static String procEscChars( String cStr )
  {
    char curc; 

    // Fast path: a string with no backslash is returned as the same instance.
    if (cStr.indexOf( "\\" ) != -1)
    {
      int outptr = 0;
      int len = cStr.length();
      // An input-length buffer is always big enough because each two-character escape produces one
      // output character.
      char[] outstring = new char[len];
      int istr = 0;

      while ( istr < len )
      {
        curc = cStr.charAt( istr++ );

        if (curc == '\\')
        {
          // Reads the character after the backslash; a string ending in a lone backslash makes
          // charAt throw.
          curc = cStr.charAt( istr++ );

          switch (curc)
          {
              case 'n' : // new line
                curc = '\n';
                break;
              case 'r' : // return
                curc = '\r';
                break;
              case 't' : // tab
                curc = '\t';
                break;
              case 'b' : // backspace
                curc = '\b';
                break;
              // For any other character the backslash is dropped and the character kept, so a
              // backslash before q gives q and a doubled backslash gives one backslash.
              default: // it's a "\" in front of some other character
              break;
          }
        }

        outstring[outptr++] = curc;
      }

      // Only the filled part is kept: a, backslash, n, b (four characters) ends with outptr 3 and
      // yields a, newline, b.
      cStr = new String( outstring, 0, outptr );
    }
    return cStr;
  }

	/**
	 * Resolves a possibly dotted name to an object, trying the given package's own lookup first,
	 * then a scan by simple name of the package chosen from the name's container part, then the
	 * given package's lookup again. Returns null when nothing matches.
	 */
	public static JboNamedObject findObjectInPackage( JboApplication jboApp, JboPackage jbo, String path) 
	{
		JboNamedObject found = null;

		if (jbo!=null) { found=(JboNamedObject)jbo.findObjectByName(path); if (found!=null) return found; }

		String baseName = JboNameUtil.getLastPartOfName( path );
		String container = JboNameUtil.getContainerPartOfName(path);

		ArrayList pkgs=jboApp.getObjectsList();
		JboPackage pkg=null;

		if (container!=null)
		{
			for (int pi=0; pi<pkgs.size(); pi++) {
				found=(JboNamedObject)pkgs.get(pi);
				// The container part is read relative to the application package: with application
				// package model and path hr.Emp, the package sought is model.hr and Emp is then
				// matched inside it.
				if ((found instanceof JboPackage) && (((JboPackage)found).getPackageName().equals(jboApp.getPackageName()+"."+container)))
				{ pkg=(JboPackage)found; break; }
			}
			// An unknown container ends the search at once, without the final fallback.
			if (pkg==null) return null;
		}
		else if ((jbo==null)) pkg = jboApp.getDefaultBusinessPackage();
		else pkg = jbo;

		ArrayList objs = pkg.getObjectsList();

		JboNamedObject curObj;

		for (int i=0; i<objs.size(); i++)
		{
			curObj = (JboNamedObject)objs.get(i);

			// Matches case-sensitively on the simple name only; the first object in list order
			// wins.
			if ( curObj.getName().equals(baseName) ) return curObj;
		}
		
		// With no package given there is nothing to retry, so null is returned.
		return (jbo==null)?null:jbo.findObjectByName(path);
	}

	public static JboAppModule findAppModule( JboApplication 	jboApp,
																						JboPackage							pkg,
																						String									name )
	{
		JboNamedObject nobj ;

		nobj = findObjectInPackage( jboApp, pkg, name );

		// A name that resolves to an object of another kind gives null, the same as a missing
		// name; the sibling finders below follow the same pattern.
		if ( nobj instanceof JboAppModule )
    	return (JboAppModule)nobj;
  	else
    	return null;
	}

	public static JboEntity findEntityObject( JboApplication 	jboApp,
																						JboPackage							pkg,
																						String									name )
	{
		JboNamedObject nobj ;

		nobj = findObjectInPackage( jboApp, pkg, name );

		if ( nobj instanceof JboEntity )
    	return (JboEntity)nobj;
  	else
    	return null;
	}

	public static JboView findViewObject( JboApplication 	jboApp,
																				JboPackage							pkg,
																				String									name )
	{
		JboNamedObject nobj ;

		nobj = findObjectInPackage( jboApp, pkg, name );

		if ( nobj instanceof JboView )
    	return (JboView)nobj;
  	else
    	return null;
	}

	public static JboAssociation findAssociation( JboApplication 	jboApp,
																								JboPackage							pkg,
																								String									name )
	{
		JboNamedObject nobj ;

		nobj = findObjectInPackage( jboApp, pkg, name );

		if ( nobj instanceof JboAssociation )
    	return (JboAssociation)nobj;
  	else
    	return null;
	}

	public static JboViewLink findViewLink( JboApplication 	jboApp,
																					JboPackage							pkg,
																					String									name )
	{
		JboNamedObject nobj ;

		nobj = findObjectInPackage( jboApp, pkg, name );

		if ( nobj instanceof JboViewLink )
    	return (JboViewLink)nobj;
  	else
    	return null;
	}

	public static JboAssociationEnd findAssociationEnd( JboApplication 	jboApp,
																											JboPackage jbpkg,
																											String									name )
	{
		JboNamedObject		nobj ;
		JboAssociation 		assoc ;
		String 						baseName = null ;
		String						concretePath = null ;
		
		baseName = JboNameUtil.getLastPartOfName( name );
		concretePath = JboNameUtil.getContainerPartOfName(name);

		// An end name must be qualified as association.end; a bare name gives null without any
		// search.
		if (concretePath==null) { return null; }

		assoc = findAssociation( jboApp, jbpkg, concretePath );

		if (assoc==null) { return null; }

		// The last name part is looked up among the objects contained in the association, so both
		// parts must match.
		nobj = assoc.findContainedObjectByName( baseName );

		if ( nobj instanceof JboAssociationEnd )
    	return (JboAssociationEnd)nobj;
  	else
    	return null;
	}

	public static JboViewReference findViewReference( JboAppModule appMod,
																										String name )
{
		// Returns the first reference whose name equals the given one exactly, or null.
		ArrayList refs = appMod.getExtendedViewReferenceList() ;
  
		for ( int i=0; i < refs.size(); i++ )
		{
			JboViewReference	refObj = ( JboViewReference ) refs.get( i ) ;
    
			if ( refObj.getName().equals( name ) ) 
				return refObj ;
		}
  
		return null ;
	}  

	public static JboEntityUsage findEntityUsage( JboView viewObj, 
																								String eausageName )
	{
		JboEntityUsage[] usages = viewObj.getUsages();
		JboEntityUsage eau;
		String aliasName;

		for (int i=0; i<usages.length; i++)
		{
			eau = usages[i];

			// A usage without an alias is matched by its entity's name instead.
			if ( (aliasName=eau.getEntityAlias()) == null ) 
				aliasName = eau.getEntity().getName();

			if (aliasName.equals(eausageName)) return eau;
		}

		return null;
	}

	public static JboAttribute findEntityAttr(JboEntity entObj,
																						String attrName)
	{
		// Linear search by exact attribute name; the first match is returned, null if none.
		ArrayList attrs = entObj.getExtendedAttributesList() ;
  
		for ( int i=0; i < attrs.size(); i++ )
		{
			JboAttribute attr = (JboAttribute)attrs.get( i ) ;  
			
			if ( attr.getName().equals( attrName ))
				return ( attr ) ;
		}
  
		return null ;
	}

	public static JboAttribute findEntityAttrByColumnName (JboEntity entity, 
																												 String columnName)
	{        
		ArrayList attrs = entity.getExtendedAttributesList() ;  
  
		for ( int i=0; i < attrs.size(); i++ )
		{
			// Every attribute in the list is cast to the entity attribute type and compared by its
			// column name, case-sensitively.
			JboEntityAttr attr = (JboEntityAttr)attrs.get( i ) ;
    
			if ( attr.getColumnName().equals( columnName ))
				return (JboAttribute)attr ;
		}
  
		return null ;
	}

	public static JboViewAttr findViewAttr( JboView viewObj,
																					String attrName )
	{
		return (JboViewAttr)viewObj.getViewAttr(attrName);
	}

  // JAVA I/O UTILITIES

	/* readFromFile
	 * This function reads a chunk of data from a random access file into a string
	 */
	public static String readFromFile(RandomAccessFile raf, long start, long end) 
	{
		// Reads the bytes from start up to, but not including, end; the length end minus start
		// must fit in an int.
		byte data[] = new byte[(int)(end -start)];
		try {
			raf.seek(start);
			raf.read(data);
		}catch (IOException ie) 
		{
			// The IOException is rethrown unchecked, so callers need no throws clause.
			throw new KavaException("IOException: "+ie);
		}
		// Bytes are decoded with the platform default charset.
		return new String(data);
	}

  /* addParameter
   * This function adds a parameter to the given method in the OO model.
   */
  public static void addParameter( Object judtEnclosing, KavaParameter param )
  {
    getJavaUtil().addMethodParameter( judtEnclosing, 
									 	 												param.getParamType().formParamTypeString(), 
																				param.getParamName() );
  }

  /**
   * Returns the new declaration, or null when findJavaMethod already finds a method with the same
   * name, return type and parameter count, which tells addMethod to leave that method alone.
   */
  public static Object declareMethod( 	KavaProject			kavaProj, 
  															JboBaseObject jao, 
  	                          	KavaMethod 			kavaMethod, 
  	                          	Object					judtEnclosing )
	{ 
		// Check that the method doesn't exist yet
		Object judtMethodDeclaration = findJavaMethod( judtEnclosing, 
													   kavaMethod ) ;
		if (judtMethodDeclaration != null)
		{
			return null ;
		}
		else
		{
			// The method doesn't exist so create it
			judtMethodDeclaration = getJavaUtil().addClassMethod( judtEnclosing,												     
																	     			 kavaMethod.getMethodName(), 
																			     kavaMethod.getReturnType().formParamTypeString(), 
																				  getModifiersAsInt( kavaMethod.getModifierList() )	) ;

			// Now add the parameters and the throw specifiers if present
			ArrayList     paramList  = kavaMethod.getParamList() ;
 
			// Parameters are added in list order, which fixes their order in the generated
			// signature.
			for ( int i=0; i < paramList.size(); i++ )
			{
				KavaParameter param = (KavaParameter)paramList.get( i ) ;

				addParameter( judtMethodDeclaration, param ) ;
			}

			ArrayList throwSpecs = kavaMethod.getThrowList() ;
 
			// The throw list may be null, but the parameter list may not, since findJavaMethod has
			// already read its size.
			if ( throwSpecs != null )
			{
				for ( int i=0; i < throwSpecs.size(); i++ )
				{
					getJavaUtil().addMethodThrowSpecifier( judtMethodDeclaration, 
																		(String)throwSpecs.get( i ) ) ;
				}
			}

			return judtMethodDeclaration ;
		}

	}

  /**
   * Builds one Java statement reading attribute index i from a variable named ent. For a
   * non-primitive column type String and i equal to 2 it gives: String param2 = (String)
   * ent.getAttributeInternal(2); for a primitive type it casts to the attribute type and appends
   * the accessor from the primitive type map.
   */
  public static String attrToParamCode( int i, JboDatabaseAttr attr )
  {
		String typeString = attr.getColumnType();
    String accessorString ;

		if ((typeString==null)||!JboPrimitiveTypeMap.isPrimitiveType(typeString))
			accessorString = attr.getType() + " param"+i+" = (" + attr.getType() + ") ent.getAttributeInternal(" + i + ");" ;
		else
		{
			JboPrimitiveTypeMap typeMap = JboPrimitiveTypeMap.findByPrimitiveAttrType(typeString);
			accessorString = typeString + " param"+i+" = ((" + attr.getType() + ") ent.getAttributeInternal(" + i + ")).";
			accessorString += typeMap.getAccessor()+";";
		}

		return accessorString;
	}
   
	
  public static void addEJBCreator( KavaProject 	kavaProj, 
                           JboObject	jao,
							KavaMethod kavaMethod,
							Object judtEnclosing )
	{
  }


	/**
	 * Records the method as a finder on the first entity usage of a view: jao must be a view with
	 * at least one usage. Parameter type names and names go into two parallel lists in the same
	 * order; no Java source is added.
	 */
	public static void addEJBFinder( 	KavaProject 	kavaProj, 
															JboBaseObject	jao,
															KavaMethod kavaMethod,
															Object judtEnclosing )
	{
		JboEntityUsage entityUsage = (JboEntityUsage)(((JboView)jao).getUsagesList()).get(0);
		ArrayList paramTypes = new ArrayList();
		ArrayList paramNames = new ArrayList();

		if (kavaMethod.getParamList()!=null)
			for (int i=0; i<kavaMethod.getParamList().size(); i++)
			{
				KavaParameter param=(KavaParameter)kavaMethod.getParamList().get(i);
				paramTypes.add(param.getParamType().getParamTypeName());
				paramNames.add(param.getParamName());
			}
		entityUsage.setFinderMethod(kavaMethod.getReturnType().getParamTypeName(), kavaMethod.getMethodName(), paramTypes, paramNames);
	}

 /* addMethod(...) method
  * This function adds a new method to the specified oracle.jbo object in the object model which is then displayed
  * in the object navigator.
  */
 public static void addMethod( KavaProject 		kavaProj, 
		        				 JboBaseObject		jao,
     		   			   KavaMethod 		kavaMethod,
          				   Object 				judtEnclosing )
	{ 
		Object			judtMethodDeclaration = declareMethod( kavaProj, jao, kavaMethod, judtEnclosing ) ;
		
		// Null means the method already existed, so its body is not touched again.
		if (judtMethodDeclaration == null)
			return ;
		else
		{
		    // Get the method code
		    Object methodCodeBlock = getJavaUtil().getMethodCodeBlock( judtMethodDeclaration ) ;

	    	String bodyInsideString = kavaMethod.getBodyInsideString() ;
			// The body text is added as statements to the new method's code block, which is then
			// passed to the project's dumpMethod.
			getJavaUtil().addCodeBlockStatements( methodCodeBlock, bodyInsideString ) ;
			kavaProj.dumpMethod( methodCodeBlock );
		}

	}  
   
 /* addFields(...) method
  * This function makes sure the variable list is declared as a field of the enclosing class.
  */
 public static void addFields( JboBaseObject            jao,
                        KavaVariableList 		kavaVariableList,
          		   		Object 					judtEnclosing )
	{ 
      
		// Declares the field with the list's type name, declaration string and modifier bits; the
		// two remaining arguments are passed as null.
		getJavaUtil().guaranteeClassField (judtEnclosing, 
												   null, 
												   kavaVariableList.getVariableType().getParamTypeName(), 
												   kavaVariableList.getDeclarationString(), 
												   null, 
												   getModifiersAsInt( kavaVariableList.getModifierList() )) ;
	}  
    
	/**
	 * ORs the java.lang.reflect.Modifier flag for each recognized keyword, so public, static and
	 * final give 1 | 8 | 16 = 25. Unknown strings are skipped, a repeated keyword changes nothing,
	 * and an empty list gives 0.
	 */
	public static int getModifiersAsInt( ArrayList listModifiersAsStrings )
	{
		int nVal = 0 ;

		for ( int i = 0; i < listModifiersAsStrings.size(); i++ )
		{
			String s = (String)listModifiersAsStrings.get( i ) ;

			if ( s.equals ("public") )
	  			nVal |= java.lang.reflect.Modifier.PUBLIC ;
			else if ( s.equals ("private") )
	  			nVal |= java.lang.reflect.Modifier.PRIVATE ;
			else if ( s.equals ("protected") )
	  			nVal |= java.lang.reflect.Modifier.PROTECTED;
			else if ( s.equals ("abstract") )
	  			nVal |= java.lang.reflect.Modifier.ABSTRACT ;	  			
			else if ( s.equals ("static") )
	  			nVal |= java.lang.reflect.Modifier.STATIC ;
			else if ( s.equals ("final") )
	  			nVal |= java.lang.reflect.Modifier.FINAL ;
			else if ( s.equals ("transient") )
	  			nVal |= java.lang.reflect.Modifier.TRANSIENT ;
			else if ( s.equals ("volatile") )
	  			nVal |= java.lang.reflect.Modifier.VOLATILE ;
			else if ( s.equals ("native") )
	  			nVal |= java.lang.reflect.Modifier.NATIVE ;
			else if ( s.equals ("synchronized") )
	  			nVal |= java.lang.reflect.Modifier.SYNCHRONIZED ;
			else if ( s.equals ("interface") )
	  			nVal |= java.lang.reflect.Modifier.INTERFACE ;
		}

		return nVal ;
	}

/**
 * Generate a file path.  Given a base path to start, and a package name, answer the 
 * full path of the new file.
	 */
	public static String getNewFilePath( String basePath, String packageName )
	{
		String pkgName = "";

		// Dots become the platform separator, so base /src with package a.b gives /src/a/b on
		// Unix; an empty package name returns the base path unchanged.
		pkgName = packageName.replace('.',File.separatorChar);

		if ( pkgName == null )
			pkgName = "";

		if ( pkgName.length() > 0 )
			pkgName = File.separator + pkgName ;

		pkgName = basePath + pkgName ; 

		return pkgName;
	}

  /**
   * Static method
   * Determines if an JUDT method declaration already exists in the given object (JUDT STructure).
   * If a declaration with the same parameter signature does exist then the declaration is not added.
   */
	public static Object findJavaMethod( Object judtObject,
																	KavaMethod kavaMethod )
	{	
		// Generate the method signature for the method declaration that we are trying to add.
		String methodSig = kavaMethod.getMethodName() ;
		// A match needs the same name, return type name and parameter count; parameter types are
		// not compared, so two overloads with equal counts count as the same method.
		String methodRetTypeSig = kavaMethod.getReturnType().getParamTypeName() ;
		int numParamsInMethod = kavaMethod.getParamList().size() ;
		ArrayList declaredMethods = getJavaUtil().getClassDeclaredMethods( judtObject,
																															methodSig ) ;
		// Any exception while comparing is treated as no match, so declareMethod would then add
		// the method.
		try
		{
			// For each method declaration in the oracle.jbo objects judt structure.
			for ( int i = 0; i < declaredMethods.size(); i++ )
			{
				Object judtMethodDecl = declaredMethods.get(i);
				// Grab the method signature of the method declaration
				if ((( getJavaUtil().getMethodName( judtMethodDecl ).equals( methodSig )) &&
						( getJavaUtil().getMethodReturnType( judtMethodDecl ).equals( methodRetTypeSig )) 			
						&& ( getJavaUtil().getMethodParameters( judtMethodDecl ).size() == numParamsInMethod )))
				{
					return judtMethodDecl ;
				}
			}
		}
		catch(Exception e)
		{
			return null ;
		}
  
		return null ;
	}
    
	/**
	 * Clones the method twice. A create method becomes ejbCreate on the server side, and an
	 * ejbCreate method becomes create on the home side; other names stay the same. The server copy
	 * returns void, and the home copy returns the remote interface name. It also throws
	 * RemoteException unless the platform is local. The server class gets a full definition; the
	 * home interface gets only a declaration.
	 */
	public static void addEJBHomeMethod( KavaProject 		kavaProj,
	                              JboBaseObject     jao,                 
		                          KavaMethod 		kavaMethod,
		                          JboEjbPlatform  	jboPlat )
	{
		// Copy the kava methods for each interface

		KavaMethod kavaServerMeth = (KavaMethod)kavaMethod.clone() ;
		KavaMethod kavaHomeMeth = (KavaMethod)kavaMethod.clone() ;
	
		if (kavaMethod.getMethodName().equals("create"))
			kavaServerMeth.setMethodName("ejbCreate");
		else if (kavaMethod.getMethodName().equals("ejbCreate"))
			kavaHomeMeth.setMethodName("create");

		// Assign all the variable values correctly
		// and then add the method declaration/definition to the correct
		// JUDT object
		kavaServerMeth.getReturnType().setParamTypeName( "void" ) ;

		kavaHomeMeth.getReturnType().setParamTypeName( jboPlat.getRemoteInterfaceName() );

		// The cloned throw list must be non-null here.
		if ( ! jboPlat.isLocalEjb() )
			kavaHomeMeth.getThrowList().add( "java.rmi.RemoteException" ) ;

		addMethod( kavaProj, jao, kavaServerMeth, jboPlat.getServerClass() ) ;
		declareMethod( kavaProj, jao, kavaHomeMeth, jboPlat.getHomeIntfClass() ) ;
	}
     
	/**
	 * Both copies keep the same name and return type; only the interface copy gains
	 * RemoteException, and only when the EJB is not local.
	 */
	public static void addEJBObjectMethod( KavaProject 		kavaProj,
	                                JboBaseObject      	jao, 
	                                KavaMethod 			kavaMethod,
	                                JboEjbPlatform  	jboPlat )
	{        
		// Copy the kava method for each interface
		KavaMethod kavaServerMethod = (KavaMethod) kavaMethod.clone() ;
		KavaMethod kavaIntfMethod = (KavaMethod) kavaMethod.clone() ;
        
		if (!jboPlat.isLocalEjb())
			kavaIntfMethod.getThrowList().add( "java.rmi.RemoteException" ) ;
    
		// Now add these kava entities to the correct JUDT objects.
		addMethod( kavaProj, jao, kavaServerMethod, jboPlat.getServerClass() ) ;
		declareMethod( kavaProj, jao, kavaIntfMethod, jboPlat.getIntfClass() ) ;        
	} 

	public static void addSourceNodeToProjectAndCompile( KavaProject kavaProj, String className )
	{
		URL url ;
    	Node node ;
		Project currentProject = (Project)kavaProj.getProject();

   	  	// Turns a.b.C into a/b/C.java, which is then resolved against the first entry of the
   	  	// project's source path.
   	  	className = className.replace('.', '/') + ".java";
       
		String classPath = PathsConfiguration.getInstance(currentProject).getProjectSourcePath().getFirstEntry().getPath() + "/" + className;
       
		url = URLFactory.newFileURL(classPath);
       
		try 
		{
			// The node is found or created for that file URL and added to the project only if it
			// is not already a child; any failure is printed and swallowed.
			node = NodeFactory.findOrCreate(url);
           
			if (!currentProject.containsChild(node))
				currentProject.add(node);
		} 
		catch(Exception ex) 
		{
			ex.printStackTrace();
		}       

	}
}
