/*
 * Describes one pool for KavaAMPoolBase.createAppModulePools, either by pool class, definition
 * name and connect index, or by configuration package and name. Fields left null or -1 are filled
 * in with defaults there. A null pool name yields a generated name.
 */
package oracle.jbo.kava;

/**
    An entry in an array of pool definition entries that is used
    to specify how test pools should be created
*/
public class KavaAMPoolDefEnt
{
    public  String mAMPoolName;
    public  String mAMPoolClassName;
    public  String mAMDefName;
    public  int    mConnectNum;
    public  String  mConfigPackage;
    public  String  mConfigName;
    private String  mAMJndiName;

    private void initFields()
    {
        mAMPoolName = null;
        mAMPoolClassName = null;
        mAMDefName = null;
        // -1 means no index was chosen; the pool creator clamps it to 0 on the non-configuration
        // path.
        mConnectNum = -1;
        mConfigPackage = null;
        mConfigName = null;
        mAMJndiName = null;
    }

    /**
     * Delegates with a null JNDI name, so the pool creator may derive one.
     */
    public KavaAMPoolDefEnt( String apName,
                             String amclsClassName,
                             String amDefName,
                             int connectNum )
    {
        this(apName,amclsClassName,amDefName,null,connectNum);
    }

    public KavaAMPoolDefEnt( String apName,
                             String amclsClassName,
                             String amDefName,
                             String amJndiName,
                             int connectNum )
    {
        super();
        initFields();
        mAMPoolName = apName;
        mAMPoolClassName = amclsClassName;
        mAMDefName = amDefName;
        mAMJndiName = amJndiName;
        mConnectNum = connectNum;
    }

    /**
     * A configuration name makes the pool creator ignore the class, definition, index and JNDI
     * fields. mConnectNum stays -1 here.
     */
    public KavaAMPoolDefEnt(String apName,
                            String configPackage,
                            String configName )
    {
        super();
        initFields();
        mAMPoolName = apName;
        mConfigPackage = configPackage;
        mConfigName = configName;
    }

    public String getAMJndiName()
    {
       return mAMJndiName; 
    }
}
