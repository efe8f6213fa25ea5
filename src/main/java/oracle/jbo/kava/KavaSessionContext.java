/*
 * Session context whose id is a UUID string made on the first getId call and then reused for this
 * object's lifetime.
 */
package oracle.jbo.kava;

import oracle.jbo.SessionContext;
import oracle.jbo.common.UUID;

public class KavaSessionContext implements
    SessionContext {
    public int getType() {
        return 4;
    }
    public KavaSessionContext() {
    }
    
    public String getId() {
        if(mId == null){
          UUID uuid = UUID.generateUUID();
          mId = uuid.toString();  
        }
        return mId;
    }
    
    private String mId = null;
}
