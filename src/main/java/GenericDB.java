/*
 * Wraps one RMS record store of string records. The constructor opens the named store, creating it
 * if needed, and addRecord and setRecord write a string's bytes. enumerateGenericDB walks the
 * records, and close removes the store when it is empty. Store errors in the constructor,
 * addRecord and setRecord are swallowed, so addRecord's -1 id is the only failure signal callers
 * get.
 */
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class GenericDB {

  RecordStore recordStore=null;

  public GenericDB(String database) {
    try {
      recordStore=open(database);
    } catch (RecordStoreException e) {}
  }

  public int addRecord(String record) {

    byte buf[] = record.getBytes();

    int recordID=-1;
    
    try {
      recordID = recordStore.addRecord(buf, 0, buf.length);
    } catch (RecordStoreException e) {}
    
    return recordID;
    
  }

  public void close() throws RecordStoreNotOpenException, RecordStoreException {

    // Deleting an empty store means a later open with the same name starts from a freshly created
    // store.
    if (recordStore.getNumRecords() == 0) {

      String recordStoreName = recordStore.getName();
      recordStore.closeRecordStore();
      RecordStore.deleteRecordStore(recordStoreName);

    } else {

      recordStore.closeRecordStore();

    }

  }

  public RecordEnumeration enumerateGenericDB() throws RecordStoreNotOpenException {

    return recordStore.enumerateRecords(null, null, false);

  }

  public RecordStore open(String path) throws RecordStoreException {
    return RecordStore.openRecordStore(path, true);
  }

  public void setRecord(int index, String record) {

    byte buf[] = record.getBytes();

    try {
      recordStore.setRecord(index, buf, 0, buf.length);
    } catch (RecordStoreException e) {}
        
  }
  
}
