/*
 * Binds the SchemeRsp entity to rows of a Realm table named "SchemeRsp". Each proxy instance reads
 * and writes its 24 fields through a row, using column indices that ColumnInfo resolves once by
 * name from the schema. g() pulls that ColumnInfo and the row state from the thread's BaseRealm
 * object context into columnInfo and proxyState, and every accessor needs both. copyOrUpdate, copy
 * and updateFields work through the proxy setters, while insert and insertOrUpdate and their list
 * forms write columns directly with Table native calls and return row indices. The JSON readers
 * and createDetachedCopy fill objects field by field, and nested SoundFileRsp values in the two
 * lists and two links go to SoundFileRspRealmProxy with the same cache map, so one source object
 * maps to one result within a call tree.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import lorritro.module.tinnitus.entity.SchemeRsp;
import lorritro.module.tinnitus.entity.SoundFileRsp;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses SchemeRsp so a proxy can stand wherever the entity type is expected. It implements
 * RealmObjectProxy so the static helpers can reach its state through d().
 */
public class SchemeRspRealmProxy extends SchemeRsp
  implements RealmObjectProxy, SchemeRspRealmInterface
{
  /**
   * Column indices of the SchemeRsp table.
   */
  static final class ColumnInfo
    extends io.realm.ColumnInfo
  {
    /**
     * One long per column, filled either by the schema constructor or by a(...). There are 24,
     * matching super(24) and the 24 names in fieldNames.
     */
    long idIndex;
    long nameIndex;
    long listenTestIndex;
    long stateIndex;
    long stateToIndex;
    long treatmentSateIndex;
    long createDateIndex;
    long payNoIndex;
    long priceIndex;
    long remarkIndex;
    long frequencyNumIndex;
    long damagedGrouprIndex;
    long sortFileIdrIndex;
    long damagedGrouplIndex;
    long sortFileIdlIndex;
    long symmetryIndex;
    long tfrsIndex;
    long tflsIndex;
    long backdroprIndex;
    long backdroplIndex;
    long mainVolumeIndex;
    long bgVolumeIndex;
    long recordIndex;
    long addTimeIndex;

    /**
     * Looks up the "SchemeRsp" object schema once, then resolves each index by its column name
     * string. Each string here must match the name given in createExpectedObjectSchemaInfo and in
     * fieldNames.
     */
    ColumnInfo(OsSchemaInfo schemaInfo)
    {
      super(24);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("SchemeRsp");
      this.idIndex = a("id", objectSchemaInfo);
      this.nameIndex = a("name", objectSchemaInfo);
      this.listenTestIndex = a("listenTest", objectSchemaInfo);
      this.stateIndex = a("state", objectSchemaInfo);
      this.stateToIndex = a("stateTo", objectSchemaInfo);
      this.treatmentSateIndex = a("treatmentSate", objectSchemaInfo);
      this.createDateIndex = a("createDate", objectSchemaInfo);
      this.payNoIndex = a("payNo", objectSchemaInfo);
      this.priceIndex = a("price", objectSchemaInfo);
      this.remarkIndex = a("remark", objectSchemaInfo);
      this.frequencyNumIndex = a("frequencyNum", objectSchemaInfo);
      this.damagedGrouprIndex = a("damagedGroupr", objectSchemaInfo);
      this.sortFileIdrIndex = a("sortFileIdr", objectSchemaInfo);
      this.damagedGrouplIndex = a("damagedGroupl", objectSchemaInfo);
      this.sortFileIdlIndex = a("sortFileIdl", objectSchemaInfo);
      this.symmetryIndex = a("symmetry", objectSchemaInfo);
      this.tfrsIndex = a("tfrs", objectSchemaInfo);
      this.tflsIndex = a("tfls", objectSchemaInfo);
      this.backdroprIndex = a("backdropr", objectSchemaInfo);
      this.backdroplIndex = a("backdropl", objectSchemaInfo);
      this.mainVolumeIndex = a("mainVolume", objectSchemaInfo);
      this.bgVolumeIndex = a("bgVolume", objectSchemaInfo);
      this.recordIndex = a("record", objectSchemaInfo);
      this.addTimeIndex = a("addTime", objectSchemaInfo);
    }

    /**
     * Copy path: super(sourceInfo, mutable) handles the base part, then a(sourceInfo, this) copies
     * the 24 indices into the new instance.
     */
    ColumnInfo(io.realm.ColumnInfo sourceInfo, boolean mutable)
    {
      super(sourceInfo, mutable);
      a(sourceInfo, this);
    }

    /**
     * Copies every index field from source to target. Both are cast to this ColumnInfo type, so
     * passing a ColumnInfo of another class throws ClassCastException. A field left out here would
     * stay at 0 in every copy made through a(boolean).
     */
    @Override
    protected final void a(io.realm.ColumnInfo sourceInfo, io.realm.ColumnInfo targetInfo)
    {
      SchemeRspRealmProxy.ColumnInfo source = (SchemeRspRealmProxy.ColumnInfo)sourceInfo;
      SchemeRspRealmProxy.ColumnInfo target = (SchemeRspRealmProxy.ColumnInfo)targetInfo;
      target.idIndex = source.idIndex;
      target.nameIndex = source.nameIndex;
      target.listenTestIndex = source.listenTestIndex;
      target.stateIndex = source.stateIndex;
      target.stateToIndex = source.stateToIndex;
      target.treatmentSateIndex = source.treatmentSateIndex;
      target.createDateIndex = source.createDateIndex;
      target.payNoIndex = source.payNoIndex;
      target.priceIndex = source.priceIndex;
      target.remarkIndex = source.remarkIndex;
      target.frequencyNumIndex = source.frequencyNumIndex;
      target.damagedGrouprIndex = source.damagedGrouprIndex;
      target.sortFileIdrIndex = source.sortFileIdrIndex;
      target.damagedGrouplIndex = source.damagedGrouplIndex;
      target.sortFileIdlIndex = source.sortFileIdlIndex;
      target.symmetryIndex = source.symmetryIndex;
      target.tfrsIndex = source.tfrsIndex;
      target.tflsIndex = source.tflsIndex;
      target.backdroprIndex = source.backdroprIndex;
      target.backdroplIndex = source.backdroplIndex;
      target.mainVolumeIndex = source.mainVolumeIndex;
      target.bgVolumeIndex = source.bgVolumeIndex;
      target.recordIndex = source.recordIndex;
      target.addTimeIndex = source.addTimeIndex;
    }

    /**
     * Makes a new copy through the copy constructor and passes mutable on to the base class.
     */
    @Override
    protected final io.realm.ColumnInfo a(boolean mutable)
    {
      return new SchemeRspRealmProxy.ColumnInfo(this, mutable);
    }
  }

  /**
   * Built once during class initialisation, before the static block runs, because Java runs static
   * initialisers in text order. It does not read fieldNames, so that order does not matter here.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
  /**
   * Set at the end of the static block as an unmodifiable view, and getFieldNames hands out this
   * same list.
   */
  private static final List<String> fieldNames;

  /**
   * Wrapper over the tfrs column, created on first use and kept so repeated realmGet$tfrs calls
   * return the same RealmList. It is null until that first call.
   */
  private RealmList<SoundFileRsp> tfrsList;
  /**
   * Same role for the tfls column and realmGet$tfls.
   */
  private RealmList<SoundFileRsp> tflsList;
  /**
   * Assigned only in g(), from the object context's c(); holds the indices every accessor uses.
   */
  private SchemeRspRealmProxy.ColumnInfo columnInfo;
  /**
   * Null until g() runs. Every managed getter and setter dereferences it first, so calling one
   * before g() throws NullPointerException.
   */
  private ProxyState<SchemeRsp> proxyState;

  /**
   * Lists the 24 field names in the same order as the schema builder and ColumnInfo. Because the
   * list is wrapped with unmodifiableList, add or remove on it throws
   * UnsupportedOperationException.
   */
  static
  {
    List<String> fieldNameList = new ArrayList<>(24);
    fieldNameList.add("id");
    fieldNameList.add("name");
    fieldNameList.add("listenTest");
    fieldNameList.add("state");
    fieldNameList.add("stateTo");
    fieldNameList.add("treatmentSate");
    fieldNameList.add("createDate");
    fieldNameList.add("payNo");
    fieldNameList.add("price");
    fieldNameList.add("remark");
    fieldNameList.add("frequencyNum");
    fieldNameList.add("damagedGroupr");
    fieldNameList.add("sortFileIdr");
    fieldNameList.add("damagedGroupl");
    fieldNameList.add("sortFileIdl");
    fieldNameList.add("symmetry");
    fieldNameList.add("tfrs");
    fieldNameList.add("tfls");
    fieldNameList.add("backdropr");
    fieldNameList.add("backdropl");
    fieldNameList.add("mainVolume");
    fieldNameList.add("bgVolume");
    fieldNameList.add("record");
    fieldNameList.add("addTime");
    fieldNames = Collections.unmodifiableList(fieldNameList);
  }

  SchemeRspRealmProxy()
  {
    this.proxyState.i();
  }

  /**
   * Builds a fresh ColumnInfo against the given schema on every call; nothing here caches it.
   */
  public static SchemeRspRealmProxy.ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo)
  {
    return new SchemeRspRealmProxy.ColumnInfo(schemaInfo);
  }

  /**
   * Returns a SchemeRsp tied to realm for object. A proxy already tied to a BaseRealm whose C()
   * equals realm.C() comes back unchanged, and one whose a field differs from realm.a is rejected.
   * Otherwise a cache hit returns the earlier result. With update set, an existing row with the
   * same id is wrapped in a new proxy and overwritten by updateFields; in every other case copy
   * runs. Example: update true and id "s1" with no matching row gives rowIndex -1, so canUpdate is
   * false and copy runs.
   */
  public static SchemeRsp copyOrUpdate(Realm realm, SchemeRsp object, boolean update, Map<RealmModel, RealmObjectProxy> cache)
  {
    boolean canUpdate;
    if ((object instanceof RealmObjectProxy))
    {
      RealmObjectProxy objectProxy = (RealmObjectProxy)object;
      // Only proxies with a non-null c() take this path. A plain SchemeRsp built with new skips
      // straight to the cache lookup.
      if (objectProxy.d().c() != null)
      {
        BaseRealm otherRealm = objectProxy.d().c();
        // The a fields are compared before C(), so an object whose a differs fails here even if
        // the C() strings would match.
        if (otherRealm.a != realm.a)
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        // No copy is made: the caller gets back the same object it passed in, and the cache is not
        // touched.
        if (otherRealm.C().equals(realm.C()))
          return object;
      }
    }
    // Fetched before the cache check, although only the update branch uses it.
    BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
    // Shared across the whole recursive copy and keyed by the source object. A source object met
    // again later in the same call tree returns its first result instead of being copied a second
    // time.
    RealmObjectProxy cachedProxy = cache.get(object);
    if (cachedProxy != null)
      return (SchemeRsp)cachedProxy;
    SchemeRspRealmProxy realmObject = null;
    if (update)
    {
      Table table = realm.c(SchemeRsp.class);
      long idIndex = ((SchemeRspRealmProxy.ColumnInfo)realm.D().a(SchemeRsp.class)).idIndex;
      String id = object.realmGet$id();
      long rowIndex;
      // A null id is searched with d(idIndex) and a non-null one with b(idIndex, id). The code
      // treats -1 from either as no match.
      if (id == null)
        rowIndex = table.d(idIndex);
      else
        rowIndex = table.b(idIndex, id);
      // -1 means no row carries this id, so even in update mode the object falls through to copy.
      if (rowIndex == -1L)
      {
        canUpdate = false;
      } else
      {
        // The context is set only around constructing the proxy. The finally block calls
        // objectContext.a() whether or not construction throws.
        try
        {
          // Passes the found row as table.i(rowIndex), together with this class's ColumnInfo,
          // false and an empty list. The proxy constructed next is created while these values are
          // in the context.
          objectContext.a(realm, table.i(rowIndex), realm.D().a(SchemeRsp.class), false, Collections.emptyList());
          realmObject = new SchemeRspRealmProxy();
          // Cached under the source object before updateFields runs, so nested copies that reach
          // the same source get this proxy back.
          cache.put(object, realmObject);
        } finally {
          objectContext.a();
        }
        // Only reached after a row was found, so canUpdate is true here.
        canUpdate = update;
      }
    } else
    {
      // update is false on this branch, so canUpdate is false and copy is chosen.
      canUpdate = update;
    }
    // updateFields overwrites the proxy of the found row. copy takes a proxy from realm.a for the
    // id and fills it.
    return canUpdate ? updateFields(realm, realmObject, object, cache) : copy(realm, object, update, cache);
  }

  /**
   * Declares the 24 columns in the same order and with the same names as fieldNames and
   * ColumnInfo. String fields map to STRING, int and long fields to INTEGER, the volumes to FLOAT,
   * and symmetry and record to BOOLEAN. The four SoundFileRsp fields become LIST or OBJECT columns
   * naming "SoundFileRsp".
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo(){
    /**
     * 创建客户端数据库字段和索引
     */
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SchemeRsp", 24, 0);
    // id is the only column given true in its first two flags. Every STRING column ends with false
    // and every INTEGER, FLOAT and BOOLEAN column ends with true. The columns ending with true are
    // exactly those the JSON readers refuse to set to null.
    builder.a("id", RealmFieldType.STRING, true, true, false);
    builder.a("name", RealmFieldType.STRING, false, false, false);
    builder.a("listenTest", RealmFieldType.STRING, false, false, false);
    builder.a("state", RealmFieldType.INTEGER, false, false, true);
    builder.a("stateTo", RealmFieldType.INTEGER, false, false, true);
    builder.a("treatmentSate", RealmFieldType.INTEGER, false, false, true);
    builder.a("createDate", RealmFieldType.INTEGER, false, false, true);
    builder.a("payNo", RealmFieldType.INTEGER, false, false, true);
    builder.a("price", RealmFieldType.INTEGER, false, false, true);
    builder.a("remark", RealmFieldType.STRING, false, false, false);
    builder.a("frequencyNum", RealmFieldType.INTEGER, false, false, true);
    builder.a("damagedGroupr", RealmFieldType.STRING, false, false, false);
    builder.a("sortFileIdr", RealmFieldType.STRING, false, false, false);
    builder.a("damagedGroupl", RealmFieldType.STRING, false, false, false);
    builder.a("sortFileIdl", RealmFieldType.STRING, false, false, false);
    builder.a("symmetry", RealmFieldType.BOOLEAN, false, false, true);
    // List and link columns take the target class name "SoundFileRsp" instead of the three flags.
    builder.a("tfrs", RealmFieldType.LIST, "SoundFileRsp");
    builder.a("tfls", RealmFieldType.LIST, "SoundFileRsp");
    builder.a("backdropr", RealmFieldType.OBJECT, "SoundFileRsp");
    builder.a("backdropl", RealmFieldType.OBJECT, "SoundFileRsp");
    builder.a("mainVolume", RealmFieldType.FLOAT, false, false, true);
    builder.a("bgVolume", RealmFieldType.FLOAT, false, false, true);
    builder.a("record", RealmFieldType.BOOLEAN, false, false, true);
    builder.a("addTime", RealmFieldType.INTEGER, false, false, true);
    return builder.a();
  }

  /**
   * Returns the instance built once at class load, so every caller shares it.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo()
  {
    return expectedObjectSchemaInfo;
  }

  /**
   * Returns the unmodifiable list from the static block, so callers cannot change it.
   */
  public static List<String> getFieldNames()
  {
    return fieldNames;
  }

  /**
   * Gives the static helpers proxyState, through which they reach the realm with d().c() and the
   * row with d().d(). It returns null before g() has run.
   */
  @Override
  public ProxyState<?> d()
  {
    return this.proxyState;
  }

  /**
   * Two proxies are equal only when both are exactly SchemeRspRealmProxy and they agree on three
   * things in turn. These are the C() string of their realms (two nulls count as equal), the e()
   * name of their rows' tables, and their rows' d() value. A plain SchemeRsp is never equal to a
   * proxy here.
   */
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj != null)
    {
      if (SchemeRspRealmProxy.class == obj.getClass())
      {
        SchemeRspRealmProxy other = (SchemeRspRealmProxy)obj;
        String path = this.proxyState.c().C();
        String otherPath = other.proxyState.c().C();
        if (path != null ? !path.equals(otherPath) : otherPath != null)
          return false;
        // Table names come from each row's b() table and its e(). They are compared after the
        // realm strings and before the row values.
        String tableName = this.proxyState.d().b().e();
        String otherTableName = other.proxyState.d().b().e();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
          return false;
        return this.proxyState.d().d() == other.proxyState.d().d();
      }
    }
    return false;
  }

  /**
   * Fills columnInfo and proxyState from the thread's BaseRealm object context. It returns at once
   * if proxyState is already set, so repeated calls keep the first values. It reads whatever the
   * context holds at that moment; copyOrUpdate and createOrUpdateUsingJsonObject set the context
   * with objectContext.a(...) around constructing a proxy.
   */
  @Override
  public void g()
  {
    if (this.proxyState != null)
      return;
    BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
    // The cast assumes the context holds this class's ColumnInfo; any other type throws
    // ClassCastException.
    this.columnInfo = ((SchemeRspRealmProxy.ColumnInfo)objectContext.c());
    this.proxyState = new ProxyState<>(this);
    this.proxyState.a(objectContext.e());
    this.proxyState.b(objectContext.f());
    this.proxyState.a(objectContext.b());
    this.proxyState.a(objectContext.d());
  }

  /**
   * Combines the same three values that equals compares, so equal proxies hash alike. Example:
   * with path and tableName both null and rowIndex 5, the result goes 527, then 31*527 = 16337,
   * then 31*16337 + (int)(5 ^ 0) = 506452. The last step folds the high 32 bits of rowIndex into
   * the low ones before narrowing to int.
   */
  public int hashCode()
  {
    String path = this.proxyState.c().C();
    String tableName = this.proxyState.d().b().e();
    long rowIndex = this.proxyState.d().d();
    int result = 527 + (path != null ? path.hashCode() : 0);
    result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
    return 31 * result + (int)(rowIndex ^ rowIndex >>> 32);
  }

  /**
   * Each getter first calls v() on the realm from proxyState.c(), then reads one column of the row
   * from proxyState.d() at the index held in columnInfo. Long columns come from h(), float from
   * g(), boolean from e() and String from i().
   */
  public long realmGet$addTime()
  {
    this.proxyState.c().v();
    return this.proxyState.d().h(this.columnInfo.addTimeIndex);
  }

  /**
   * Returns null when a(backdroplIndex) on the row is true; otherwise it asks the realm c() for a
   * SoundFileRsp at the f() value of that column. Unlike the lists, no field keeps the result, so
   * each call goes back to the row.
   */
  public SoundFileRsp realmGet$backdropl()
  {
    // v() runs before the null test, so the same step precedes a null result.
    this.proxyState.c().v();
    if (this.proxyState.d().a(this.columnInfo.backdroplIndex))
      return null;
    return this.proxyState.c().a(SoundFileRsp.class, this.proxyState.d().f(this.columnInfo.backdroplIndex), false, Collections.emptyList());
  }

  /**
   * Same steps as realmGet$backdropl, on the backdropr column.
   */
  public SoundFileRsp realmGet$backdropr()
  {
    this.proxyState.c().v();
    if (this.proxyState.d().a(this.columnInfo.backdroprIndex))
      return null;
    return this.proxyState.c().a(SoundFileRsp.class, this.proxyState.d().f(this.columnInfo.backdroprIndex), false, Collections.emptyList());
  }

  public float realmGet$bgVolume()
  {
    this.proxyState.c().v();
    return this.proxyState.d().g(this.columnInfo.bgVolumeIndex);
  }

  public long realmGet$createDate()
  {
    this.proxyState.c().v();
    return this.proxyState.d().h(this.columnInfo.createDateIndex);
  }

  public String realmGet$damagedGroupl()
  {
    this.proxyState.c().v();
    return this.proxyState.d().i(this.columnInfo.damagedGrouplIndex);
  }

  public String realmGet$damagedGroupr()
  {
    this.proxyState.c().v();
    return this.proxyState.d().i(this.columnInfo.damagedGrouprIndex);
  }

  /**
   * The column is read as a long through h() and narrowed with an int cast, which keeps the low 32
   * bits; a stored 4294967297 would come back as 1. The same cast applies to payNo, price, state,
   * stateTo and treatmentSate.
   */
  public int realmGet$frequencyNum()
  {
    this.proxyState.c().v();
    return (int)this.proxyState.d().h(this.columnInfo.frequencyNumIndex);
  }

  /**
   * Primary key column. realmSet$id throws outside its f() branch, so this value cannot be changed
   * through the proxy.
   */
  public String realmGet$id()
  {
    this.proxyState.c().v();
    return this.proxyState.d().i(this.columnInfo.idIndex);
  }

  public String realmGet$listenTest()
  {
    this.proxyState.c().v();
    return this.proxyState.d().i(this.columnInfo.listenTestIndex);
  }

  public float realmGet$mainVolume()
  {
    this.proxyState.c().v();
    return this.proxyState.d().g(this.columnInfo.mainVolumeIndex);
  }

  public String realmGet$name()
  {
    this.proxyState.c().v();
    return this.proxyState.d().i(this.columnInfo.nameIndex);
  }

  public int realmGet$payNo()
  {
    this.proxyState.c().v();
    return (int)this.proxyState.d().h(this.columnInfo.payNoIndex);
  }

  public int realmGet$price()
  {
    this.proxyState.c().v();
    return (int)this.proxyState.d().h(this.columnInfo.priceIndex);
  }

  public boolean realmGet$record()
  {
    this.proxyState.c().v();
    return this.proxyState.d().e(this.columnInfo.recordIndex);
  }

  public String realmGet$remark()
  {
    this.proxyState.c().v();
    return this.proxyState.d().i(this.columnInfo.remarkIndex);
  }

  public String realmGet$sortFileIdl()
  {
    this.proxyState.c().v();
    return this.proxyState.d().i(this.columnInfo.sortFileIdlIndex);
  }

  public String realmGet$sortFileIdr()
  {
    this.proxyState.c().v();
    return this.proxyState.d().i(this.columnInfo.sortFileIdrIndex);
  }

  public int realmGet$state()
  {
    this.proxyState.c().v();
    return (int)this.proxyState.d().h(this.columnInfo.stateIndex);
  }

  public int realmGet$stateTo()
  {
    this.proxyState.c().v();
    return (int)this.proxyState.d().h(this.columnInfo.stateToIndex);
  }

  public boolean realmGet$symmetry()
  {
    this.proxyState.c().v();
    return this.proxyState.d().e(this.columnInfo.symmetryIndex);
  }

  /**
   * The first call wraps the row's j() list for the tfls column in a RealmList tied to the realm
   * c() and keeps it in tflsList; later calls return that same wrapper. realmSet$tfls writes to an
   * OsList it fetches itself and does not replace this field.
   */
  public RealmList<SoundFileRsp> realmGet$tfls()
  {
    this.proxyState.c().v();
    if (this.tflsList != null)
      return this.tflsList;
    // Built only once per proxy, on the first call that finds tflsList null.
    OsList osList = this.proxyState.d().j(this.columnInfo.tflsIndex);
    this.tflsList = new RealmList<>(SoundFileRsp.class, osList, this.proxyState.c());
    return this.tflsList;
  }

  /**
   * Same caching scheme as realmGet$tfls, using tfrsList and the tfrs column.
   */
  public RealmList<SoundFileRsp> realmGet$tfrs()
  {
    this.proxyState.c().v();
    if (this.tfrsList != null)
      return this.tfrsList;
    OsList osList = this.proxyState.d().j(this.columnInfo.tfrsIndex);
    this.tfrsList = new RealmList<>(SoundFileRsp.class, osList, this.proxyState.c());
    return this.tfrsList;
  }

  public int realmGet$treatmentSate()
  {
    this.proxyState.c().v();
    return (int)this.proxyState.d().h(this.columnInfo.treatmentSateIndex);
  }

  /**
   * All scalar setters share one shape. When proxyState.f() is true, they do nothing unless
   * proxyState.a() is true; they then write through the row's table b() with the row's d() value
   * and a trailing true, and return at once. Otherwise they call v() on the realm and write
   * through the row itself. Long and int columns use the b(...) overloads; float, boolean and
   * String columns use a(...).
   */
  public void realmSet$addTime(long value)
  {
    if (this.proxyState.f())
    {
      if (!this.proxyState.a())
        return;
      Row row = this.proxyState.d();
      // This path returns without calling v(), unlike the other branch.
      row.b().b(this.columnInfo.addTimeIndex, row.d(), value, true);
      return;
    }
    this.proxyState.c().v();
    this.proxyState.d().b(this.columnInfo.addTimeIndex, value);
  }

  /**
   * Link setter. In the f() branch it also returns when proxyState.b() contains "backdropl". It
   * replaces a non-null value for which RealmObject.isManaged is false with the realm's b(value),
   * and calls o() on the column when value is null. Outside the f() branch no such replacement
   * happens, so there a value that is not a RealmObjectProxy cannot get past the cast.
   */
  public void realmSet$backdropl(SoundFileRsp value)
  {
    if (this.proxyState.f())
    {
      if (!this.proxyState.a())
        return;
      if (this.proxyState.b().contains("backdropl"))
        return;
      // isManaged is checked only for a non-null value; null goes straight to the o() call below.
      if ((value != null) && (!RealmObject.isManaged(value)))
        value = ((Realm)this.proxyState.c()).b(value);
      Row row = this.proxyState.d();
      if (value == null)
      {
        row.o(this.columnInfo.backdroplIndex);
        return;
      }
      this.proxyState.a(value);
      // The linked object's row value is reached in three steps: its proxy's d() ProxyState, then
      // that state's Row, then the Row's d() value.
      row.b().a(this.columnInfo.backdroplIndex, row.d(), ((RealmObjectProxy)value).d().d().d(), true);
      return;
    }
    this.proxyState.c().v();
    if (value == null)
    {
      this.proxyState.d().o(this.columnInfo.backdroplIndex);
      return;
    }
    this.proxyState.a(value);
    this.proxyState.d().a(this.columnInfo.backdroplIndex, ((RealmObjectProxy)value).d().d().d());
  }

  /**
   * Same steps as realmSet$backdropl, guarded by the name "backdropr" and writing the backdropr
   * column.
   */
  public void realmSet$backdropr(SoundFileRsp value)
  {
    if (this.proxyState.f())
    {
      if (!this.proxyState.a())
        return;
      if (this.proxyState.b().contains("backdropr"))
        return;
      if ((value != null) && (!RealmObject.isManaged(value)))
        value = ((Realm)this.proxyState.c()).b(value);
      Row row = this.proxyState.d();
      if (value == null)
      {
        row.o(this.columnInfo.backdroprIndex);
        return;
      }
      this.proxyState.a(value);
      row.b().a(this.columnInfo.backdroprIndex, row.d(), ((RealmObjectProxy)value).d().d().d(), true);
      return;
    }
    this.proxyState.c().v();
    if (value == null)
    {
      this.proxyState.d().o(this.columnInfo.backdroprIndex);
      return;
    }
    this.proxyState.a(value);
    this.proxyState.d().a(this.columnInfo.backdroprIndex, ((RealmObjectProxy)value).d().d().d());
  }

  /**
   * Float column written with the a(...) overloads. There is no null case because the parameter is
   * primitive.
   */
  public void realmSet$bgVolume(float value)
  {
    if (this.proxyState.f())
    {
      if (!this.proxyState.a())
        return;
      Row row = this.proxyState.d();
      row.b().a(this.columnInfo.bgVolumeIndex, row.d(), value, true);
      return;
    }
    this.proxyState.c().v();
    this.proxyState.d().a(this.columnInfo.bgVolumeIndex, value);
  }

  public void realmSet$createDate(long value)
  {
    if (this.proxyState.f())
    {
      if (!this.proxyState.a())
        return;
      Row row = this.proxyState.d();
      row.b().b(this.columnInfo.createDateIndex, row.d(), value, true);
      return;
    }
    this.proxyState.c().v();
    this.proxyState.d().b(this.columnInfo.createDateIndex, value);
  }

  /**
   * Null and non-null go to different calls. In the f() branch, null goes to a(index, row, true)
   * without a value and text goes to a(index, row, value, true). Outside it, null goes to b(index)
   * and text to a(index, value). The same split repeats in every String setter.
   */
  public void realmSet$damagedGroupl(String value)
  {
    if (this.proxyState.f())
    {
      if (!this.proxyState.a())
        return;
      Row row = this.proxyState.d();
      if (value == null)
      {
        row.b().a(this.columnInfo.damagedGrouplIndex, row.d(), true);
        return;
      }
      row.b().a(this.columnInfo.damagedGrouplIndex, row.d(), value, true);
      return;
    }
    this.proxyState.c().v();
    if (value == null)
    {
      this.proxyState.d().b(this.columnInfo.damagedGrouplIndex);
      return;
    }
    this.proxyState.d().a(this.columnInfo.damagedGrouplIndex, value);
  }

  public void realmSet$damagedGroupr(String value)
  {
    if (this.proxyState.f())
    {
      if (!this.proxyState.a())
        return;
      Row row = this.proxyState.d();
      if (value == null)
      {
        row.b().a(this.columnInfo.damagedGrouprIndex, row.d(), true);
        return;
      }
      row.b().a(this.columnInfo.damagedGrouprIndex, row.d(), value, true);
      return;
    }
    this.proxyState.c().v();
    if (value == null)
    {
      this.proxyState.d().b(this.columnInfo.damagedGrouprIndex);
      return;
    }
    this.proxyState.d().a(this.columnInfo.damagedGrouprIndex, value);
  }

  public void realmSet$frequencyNum(int value)
  {
    if (this.proxyState.f())
    {
      if (!this.proxyState.a())
        return;
      Row row = this.proxyState.d();
      row.b().b(this.columnInfo.frequencyNumIndex, row.d(), value, true);
      return;
    }
    this.proxyState.c().v();
    this.proxyState.d().b(this.columnInfo.frequencyNumIndex, value);
  }

  /**
   * In the f() branch the call is ignored, whatever the value. Otherwise, after v(), it always
   * throws RealmException, so the key can only be supplied when the object is obtained, as copy
   * does by passing the id to realm.a.
   */
  public void realmSet$id(String value)
  {
    if (this.proxyState.f())
      return;
    this.proxyState.c().v();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  public void realmSet$listenTest(String value)
  {
    if (this.proxyState.f())
    {
      if (!this.proxyState.a())
        return;
      Row row = this.proxyState.d();
      if (value == null)
      {
        row.b().a(this.columnInfo.listenTestIndex, row.d(), true);
        return;
      }
      row.b().a(this.columnInfo.listenTestIndex, row.d(), value, true);
      return;
    }
    this.proxyState.c().v();
    if (value == null)
    {
      this.proxyState.d().b(this.columnInfo.listenTestIndex);
      return;
    }
    this.proxyState.d().a(this.columnInfo.listenTestIndex, value);
  }

  public void realmSet$mainVolume(float value)
  {
    if (this.proxyState.f())
    {
      if (!this.proxyState.a())
        return;
      Row row = this.proxyState.d();
      row.b().a(this.columnInfo.mainVolumeIndex, row.d(), value, true);
      return;
    }
    this.proxyState.c().v();
    this.proxyState.d().a(this.columnInfo.mainVolumeIndex, value);
  }

  public void realmSet$name(String value)
  {
    if (this.proxyState.f())
    {
      if (!this.proxyState.a())
        return;
      Row row = this.proxyState.d();
      if (value == null)
      {
        row.b().a(this.columnInfo.nameIndex, row.d(), true);
        return;
      }
      row.b().a(this.columnInfo.nameIndex, row.d(), value, true);
      return;
    }
    this.proxyState.c().v();
    if (value == null)
    {
      this.proxyState.d().b(this.columnInfo.nameIndex);
      return;
    }
    this.proxyState.d().a(this.columnInfo.nameIndex, value);
  }

  public void realmSet$payNo(int value)
  {
    if (this.proxyState.f())
    {
      if (!this.proxyState.a())
        return;
      Row row = this.proxyState.d();
      row.b().b(this.columnInfo.payNoIndex, row.d(), value, true);
      return;
    }
    this.proxyState.c().v();
    this.proxyState.d().b(this.columnInfo.payNoIndex, value);
  }

  public void realmSet$price(int value)
  {
    if (this.proxyState.f())
    {
      if (!this.proxyState.a())
        return;
      Row row = this.proxyState.d();
      row.b().b(this.columnInfo.priceIndex, row.d(), value, true);
      return;
    }
    this.proxyState.c().v();
    this.proxyState.d().b(this.columnInfo.priceIndex, value);
  }

  public void realmSet$record(boolean value)
  {
    if (this.proxyState.f())
    {
      if (!this.proxyState.a())
        return;
      Row row = this.proxyState.d();
      row.b().a(this.columnInfo.recordIndex, row.d(), value, true);
      return;
    }
    this.proxyState.c().v();
    this.proxyState.d().a(this.columnInfo.recordIndex, value);
  }

  public void realmSet$remark(String value)
  {
    if (this.proxyState.f())
    {
      if (!this.proxyState.a())
        return;
      Row row = this.proxyState.d();
      if (value == null)
      {
        row.b().a(this.columnInfo.remarkIndex, row.d(), true);
        return;
      }
      row.b().a(this.columnInfo.remarkIndex, row.d(), value, true);
      return;
    }
    this.proxyState.c().v();
    if (value == null)
    {
      this.proxyState.d().b(this.columnInfo.remarkIndex);
      return;
    }
    this.proxyState.d().a(this.columnInfo.remarkIndex, value);
  }

  public void realmSet$sortFileIdl(String value)
  {
    if (this.proxyState.f())
    {
      if (!this.proxyState.a())
        return;
      Row row = this.proxyState.d();
      if (value == null)
      {
        row.b().a(this.columnInfo.sortFileIdlIndex, row.d(), true);
        return;
      }
      row.b().a(this.columnInfo.sortFileIdlIndex, row.d(), value, true);
      return;
    }
    this.proxyState.c().v();
    if (value == null)
    {
      this.proxyState.d().b(this.columnInfo.sortFileIdlIndex);
      return;
    }
    this.proxyState.d().a(this.columnInfo.sortFileIdlIndex, value);
  }

  public void realmSet$sortFileIdr(String value)
  {
    if (this.proxyState.f())
    {
      if (!this.proxyState.a())
        return;
      Row row = this.proxyState.d();
      if (value == null)
      {
        row.b().a(this.columnInfo.sortFileIdrIndex, row.d(), true);
        return;
      }
      row.b().a(this.columnInfo.sortFileIdrIndex, row.d(), value, true);
      return;
    }
    this.proxyState.c().v();
    if (value == null)
    {
      this.proxyState.d().b(this.columnInfo.sortFileIdrIndex);
      return;
    }
    this.proxyState.d().a(this.columnInfo.sortFileIdrIndex, value);
  }

  public void realmSet$state(int value)
  {
    if (this.proxyState.f())
    {
      if (!this.proxyState.a())
        return;
      Row row = this.proxyState.d();
      row.b().b(this.columnInfo.stateIndex, row.d(), value, true);
      return;
    }
    this.proxyState.c().v();
    this.proxyState.d().b(this.columnInfo.stateIndex, value);
  }

  public void realmSet$stateTo(int value)
  {
    if (this.proxyState.f())
    {
      if (!this.proxyState.a())
        return;
      Row row = this.proxyState.d();
      row.b().b(this.columnInfo.stateToIndex, row.d(), value, true);
      return;
    }
    this.proxyState.c().v();
    this.proxyState.d().b(this.columnInfo.stateToIndex, value);
  }

  public void realmSet$symmetry(boolean value)
  {
    if (this.proxyState.f())
    {
      if (!this.proxyState.a())
        return;
      Row row = this.proxyState.d();
      row.b().a(this.columnInfo.symmetryIndex, row.d(), value, true);
      return;
    }
    this.proxyState.c().v();
    this.proxyState.d().a(this.columnInfo.symmetryIndex, value);
  }

  /**
   * List setter. In the f() branch it returns when proxyState.b() contains "tfls", and it rebuilds
   * a newList whose isManaged is false, passing each unmanaged item through the realm's b(item).
   * Unlike the scalar setters, that branch does not return afterwards, so both branches then write
   * the list the same way.
   */
  public void realmSet$tfls(RealmList<SoundFileRsp> newList)
  {
    if (this.proxyState.f())
    {
      if (!this.proxyState.a())
        return;
      if (this.proxyState.b().contains("tfls"))
        return;
      // Only a list whose isManaged is false is rebuilt; any other list is used as it is.
      if ((newList != null) && (!newList.isManaged()))
      {
        Realm realm = (Realm)this.proxyState.c();
        RealmList<SoundFileRsp> managedList = new RealmList<>();
        Iterator<SoundFileRsp> iterator = newList.iterator();
        while (iterator.hasNext())
        {
          SoundFileRsp item = iterator.next();
          // Null items and managed items are kept as they are, so a null element reaches the write
          // loop below.
          if ((item == null) || (RealmObject.isManaged(item)))
            managedList.add(item);
          else
            managedList.add(realm.b(item));
        }
        newList = managedList;
      }
    }
    this.proxyState.c().v();
    OsList osList = this.proxyState.d().j(this.columnInfo.tflsIndex);
    // If newList's size equals osList.i(), each index i goes to e(i, ...). Otherwise g() runs and,
    // unless newList is null, every item goes to b(...) in order. Example: osList.i() of 3 with a
    // new list of 3 gives three e calls; a new list of 2 gives g() then two b calls; null gives
    // g() and a return.
    if ((newList != null) && (newList.size() == osList.i()))
    {
      int size = newList.size();
      for (int i = 0; i < size; i++)
      {
        RealmModel item = newList.get(i);
        this.proxyState.a(item);
        osList.e(i, ((RealmObjectProxy)item).d().d().d());
      }
    } else
    {
      // In the differing case g() runs on the OsList before any item is passed to b(...).
      osList.g();
      if (newList == null)
        return;
      int size = newList.size();
      for (int i = 0; i < size; i++)
      {
        RealmModel item = newList.get(i);
        this.proxyState.a(item);
        osList.b(((RealmObjectProxy)item).d().d().d());
      }
    }
  }

  /**
   * Same steps as realmSet$tfls, guarded by the name "tfrs" and writing the tfrs column.
   */
  public void realmSet$tfrs(RealmList<SoundFileRsp> newList)
  {
    if (this.proxyState.f())
    {
      if (!this.proxyState.a())
        return;
      if (this.proxyState.b().contains("tfrs"))
        return;
      if ((newList != null) && (!newList.isManaged()))
      {
        Realm realm = (Realm)this.proxyState.c();
        RealmList<SoundFileRsp> managedList = new RealmList<>();
        Iterator<SoundFileRsp> iterator = newList.iterator();
        while (iterator.hasNext())
        {
          SoundFileRsp item = iterator.next();
          if ((item == null) || (RealmObject.isManaged(item)))
            managedList.add(item);
          else
            managedList.add(realm.b(item));
        }
        newList = managedList;
      }
    }
    this.proxyState.c().v();
    OsList osList = this.proxyState.d().j(this.columnInfo.tfrsIndex);
    if ((newList != null) && (newList.size() == osList.i()))
    {
      int size = newList.size();
      for (int i = 0; i < size; i++)
      {
        RealmModel item = newList.get(i);
        this.proxyState.a(item);
        osList.e(i, ((RealmObjectProxy)item).d().d().d());
      }
    } else
    {
      osList.g();
      if (newList == null)
        return;
      int size = newList.size();
      for (int i = 0; i < size; i++)
      {
        RealmModel item = newList.get(i);
        this.proxyState.a(item);
        osList.b(((RealmObjectProxy)item).d().d().d());
      }
    }
  }

  /**
   * Same shape as the other int setters, on treatmentSate.
   */
  public void realmSet$treatmentSate(int value)
  {
    if (this.proxyState.f())
    {
      if (!this.proxyState.a())
        return;
      Row row = this.proxyState.d();
      row.b().b(this.columnInfo.treatmentSateIndex, row.d(), value, true);
      return;
    }
    this.proxyState.c().v();
    this.proxyState.d().b(this.columnInfo.treatmentSateIndex, value);
  }

  /**
   * Returns "Invalid object" when RealmObject.isValid is false; otherwise it returns a bracketed
   * list of {name:value} pairs in schema order. Null strings print as null, lists print only their
   * type and size, and links print the class name or null, never their contents. Example start:
   * SchemeRsp = proxy[{id:a1},{name:null},... Each nullable String getter is called twice, once to
   * test and once to read.
   */
  public String toString()
  {
    if (!RealmObject.isValid(this))
      return "Invalid object";
    StringBuilder stringBuilder = new StringBuilder("SchemeRsp = proxy[");
    stringBuilder.append("{id:");
    String str;
    if (realmGet$id() != null)
      str = realmGet$id();
    else
      str = "null";
    stringBuilder.append(str);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    if (realmGet$name() != null)
      str = realmGet$name();
    else
      str = "null";
    stringBuilder.append(str);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{listenTest:");
    if (realmGet$listenTest() != null)
      str = realmGet$listenTest();
    else
      str = "null";
    stringBuilder.append(str);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{state:");
    stringBuilder.append(realmGet$state());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{stateTo:");
    stringBuilder.append(realmGet$stateTo());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{treatmentSate:");
    stringBuilder.append(realmGet$treatmentSate());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{createDate:");
    stringBuilder.append(realmGet$createDate());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{payNo:");
    stringBuilder.append(realmGet$payNo());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{price:");
    stringBuilder.append(realmGet$price());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{remark:");
    if (realmGet$remark() != null)
      str = realmGet$remark();
    else
      str = "null";
    stringBuilder.append(str);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{frequencyNum:");
    stringBuilder.append(realmGet$frequencyNum());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{damagedGroupr:");
    if (realmGet$damagedGroupr() != null)
      str = realmGet$damagedGroupr();
    else
      str = "null";
    stringBuilder.append(str);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{sortFileIdr:");
    if (realmGet$sortFileIdr() != null)
      str = realmGet$sortFileIdr();
    else
      str = "null";
    stringBuilder.append(str);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{damagedGroupl:");
    if (realmGet$damagedGroupl() != null)
      str = realmGet$damagedGroupl();
    else
      str = "null";
    stringBuilder.append(str);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{sortFileIdl:");
    if (realmGet$sortFileIdl() != null)
      str = realmGet$sortFileIdl();
    else
      str = "null";
    stringBuilder.append(str);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{symmetry:");
    stringBuilder.append(realmGet$symmetry());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{tfrs:");
    // A list shows only its size, e.g. {tfrs:RealmList<SoundFileRsp>[3]}. Calling realmGet$tfrs
    // here also creates and caches the wrapper if it was not made yet.
    stringBuilder.append("RealmList<SoundFileRsp>[").append(realmGet$tfrs().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{tfls:");
    stringBuilder.append("RealmList<SoundFileRsp>[").append(realmGet$tfls().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{backdropr:");
    // Only the presence of a link is shown, e.g. {backdropr:SoundFileRsp}.
    if (realmGet$backdropr() != null)
      str = "SoundFileRsp";
    else
      str = "null";
    stringBuilder.append(str);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{backdropl:");
    if (realmGet$backdropl() != null)
      str = "SoundFileRsp";
    else
      str = "null";
    stringBuilder.append(str);
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{mainVolume:");
    stringBuilder.append(realmGet$mainVolume());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{bgVolume:");
    stringBuilder.append(realmGet$bgVolume());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{record:");
    stringBuilder.append(realmGet$record());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{addTime:");
    stringBuilder.append(realmGet$addTime());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Fills one SchemeRsp proxy from a JSONObject. With update set, the row whose id matches is
   * wrapped in a proxy. When none matches, or update is false, the proxy comes from realm.a with
   * the id. Each key present in the JSON is then written through the proxy's setters, and absent
   * keys leave their columns untouched. A primitive column given as JSON null throws
   * IllegalArgumentException after the fields before it have already been written.
   */
  public static SchemeRsp createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
    throws JSONException
  {
    // Holds at most the four list and link names. It is filled only when no row was found and is
    // handed to realm.a together with the id.
    List<String> excludeFields = new ArrayList<>(4);
    SchemeRspRealmProxy proxy = null;
    long idIndex;
    if (update)
    {
      Table table = realm.c(SchemeRsp.class);
      idIndex = ((SchemeRspRealmProxy.ColumnInfo)realm.D().a(SchemeRsp.class)).idIndex;
      long rowIndex;
      // JSONObject.isNull is also true when the key is absent, so an update call without "id"
      // looks up the row with a null id.
      if (json.isNull("id")){
        rowIndex = table.d(idIndex);
      }else{
        rowIndex = table.b(idIndex, json.getString("id"));
      }
      if (rowIndex != -1L)
      {
        // Same pattern as in copyOrUpdate: the context is set, the proxy is constructed, and
        // objectContext.a() runs in finally.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        try
        {
          objectContext.a(realm, table.i(rowIndex), realm.D().a(SchemeRsp.class), false, Collections.emptyList());
          proxy = new SchemeRspRealmProxy();
        } finally
        {
          objectContext.a();
        }
      }
    }
    // Reached when update is false or no row matched, and only here is "id" required.
    if (proxy == null)
    {
      if (json.has("tfrs"))
        excludeFields.add("tfrs");
      if (json.has("tfls"))
        excludeFields.add("tfls");
      if (json.has("backdropr"))
        excludeFields.add("backdropr");
      if (json.has("backdropl"))
        excludeFields.add("backdropl");
      // The presence test runs after the names are collected but before realm.a is called, so a
      // missing key stops the method before any object is obtained.
      if (!json.has("id"))
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      // A JSON null id passes null as the key; a missing key has already thrown above.
      if (json.isNull("id"))
        proxy = (SchemeRspRealmProxy)realm.a(SchemeRsp.class, null, true, excludeFields);
      else
        proxy = (SchemeRspRealmProxy)realm.a(SchemeRsp.class, json.getString("id"), true, excludeFields);
    }
    // String fields accept JSON null and pass null to the setter.
    if (json.has("name"))
    {
      if (json.isNull("name"))
        proxy.realmSet$name(null);
      else
        proxy.realmSet$name(json.getString("name"));
    }

    if (json.has("listenTest"))
    {
      if (json.isNull("listenTest"))
        proxy.realmSet$listenTest(null);
      else
        proxy.realmSet$listenTest(json.getString("listenTest"));
    }
    if (json.has("state"))
    {
      if (json.isNull("state"))
        throw new IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
      // getInt converts the JSON value: a number such as 3.7 is truncated to 3, and a value that
      // cannot be read as a number throws JSONException.
      proxy.realmSet$state(json.getInt("state"));
    }
    if (json.has("stateTo"))
    {
      if (json.isNull("stateTo"))
        throw new IllegalArgumentException("Trying to set non-nullable field 'stateTo' to null.");
      proxy.realmSet$stateTo(json.getInt("stateTo"));
    }
    if (json.has("treatmentSate"))
    {
      if (json.isNull("treatmentSate"))
        throw new IllegalArgumentException("Trying to set non-nullable field 'treatmentSate' to null.");
      proxy.realmSet$treatmentSate(json.getInt("treatmentSate"));
    }
    if (json.has("createDate"))
    {
      if (json.isNull("createDate"))
        throw new IllegalArgumentException("Trying to set non-nullable field 'createDate' to null.");
      // The two long columns, createDate and addTime, are read with getLong; the int columns use
      // getInt.
      proxy.realmSet$createDate(json.getLong("createDate"));
    }
    if (json.has("payNo"))
    {
      if (json.isNull("payNo"))
        throw new IllegalArgumentException("Trying to set non-nullable field 'payNo' to null.");
      proxy.realmSet$payNo(json.getInt("payNo"));
    }
    if (json.has("price"))
    {
      if (json.isNull("price"))
        throw new IllegalArgumentException("Trying to set non-nullable field 'price' to null.");
      proxy.realmSet$price(json.getInt("price"));
    }
    if (json.has("remark"))
    {
      if (json.isNull("remark"))
        proxy.realmSet$remark(null);
      else
        proxy.realmSet$remark(json.getString("remark"));
    }
    if (json.has("frequencyNum"))
    {
      if (json.isNull("frequencyNum"))
        throw new IllegalArgumentException("Trying to set non-nullable field 'frequencyNum' to null.");
      proxy.realmSet$frequencyNum(json.getInt("frequencyNum"));
    }
    if (json.has("damagedGroupr"))
    {
      if (json.isNull("damagedGroupr"))
        proxy.realmSet$damagedGroupr(null);
      else
        proxy.realmSet$damagedGroupr(json.getString("damagedGroupr"));
    }
    if (json.has("sortFileIdr"))
    {
      if (json.isNull("sortFileIdr"))
        proxy.realmSet$sortFileIdr(null);
      else
        proxy.realmSet$sortFileIdr(json.getString("sortFileIdr"));
    }
    if (json.has("damagedGroupl"))
    {
      if (json.isNull("damagedGroupl"))
        proxy.realmSet$damagedGroupl(null);
      else
        proxy.realmSet$damagedGroupl(json.getString("damagedGroupl"));
    }
    if (json.has("sortFileIdl"))
    {
      if (json.isNull("sortFileIdl"))
        proxy.realmSet$sortFileIdl(null);
      else
        proxy.realmSet$sortFileIdl(json.getString("sortFileIdl"));
    }
    if (json.has("symmetry"))
    {
      if (json.isNull("symmetry"))
        throw new IllegalArgumentException("Trying to set non-nullable field 'symmetry' to null.");
      proxy.realmSet$symmetry(json.getBoolean("symmetry"));
    }
    // A JSON null clears the list through the setter. An array first empties the current list;
    // then each element is built by SoundFileRspRealmProxy with the same update flag and added, so
    // the stored list follows array order. A non-array value makes getJSONArray throw
    // JSONException after the list has already been cleared.
    if (json.has("tfrs"))
    {
      if (json.isNull("tfrs"))
      {
        proxy.realmSet$tfrs(null);
      } else
      {
        // Cleared through the cached getter wrapper before the array is read.
        proxy.realmGet$tfrs().clear();
        JSONArray tfrsArray = json.getJSONArray("tfrs");
        for (int j = 0; j < tfrsArray.length(); j++)
        {
          // Each element must be a JSON object. Otherwise getJSONObject throws JSONException,
          // leaving the list holding the elements added so far.
          SoundFileRsp item = SoundFileRspRealmProxy.createOrUpdateUsingJsonObject(realm, tfrsArray.getJSONObject(j), update);
          proxy.realmGet$tfrs().add(item);
        }
      }
    }
    if (json.has("tfls"))
    {
      if (json.isNull("tfls"))
      {
        proxy.realmSet$tfls(null);
      } else
      {
        // Because clearing comes first, an empty array leaves an empty list.
        proxy.realmGet$tfls().clear();
        JSONArray tflsArray = json.getJSONArray("tfls");
        for (int i = 0; i < tflsArray.length(); i++)
        {
          SoundFileRsp item = SoundFileRspRealmProxy.createOrUpdateUsingJsonObject(realm, tflsArray.getJSONObject(i), update);
          proxy.realmGet$tfls().add(item);
        }
      }
    }
    // Unlike the lists, a link is replaced in one call. JSON null clears it; an object is created
    // or updated by SoundFileRspRealmProxy and then assigned.
    if (json.has("backdropr"))
      if (json.isNull("backdropr"))
        proxy.realmSet$backdropr(null);
      else
        proxy.realmSet$backdropr(SoundFileRspRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("backdropr"), update));
    if (json.has("backdropl"))
      if (json.isNull("backdropl"))
        proxy.realmSet$backdropl(null);
      else
        proxy.realmSet$backdropl(SoundFileRspRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("backdropl"), update));
    if (json.has("mainVolume"))
    {
      if (json.isNull("mainVolume"))
        throw new IllegalArgumentException("Trying to set non-nullable field 'mainVolume' to null.");
      // getDouble is narrowed to float, so a value such as 0.1 is stored as the nearest float
      // rather than the exact double.
      proxy.realmSet$mainVolume((float)json.getDouble("mainVolume"));
    }
    if (json.has("bgVolume"))
    {
      if (json.isNull("bgVolume"))
        throw new IllegalArgumentException("Trying to set non-nullable field 'bgVolume' to null.");
      proxy.realmSet$bgVolume((float)json.getDouble("bgVolume"));
    }
    if (json.has("record"))
    {
      if (json.isNull("record"))
        throw new IllegalArgumentException("Trying to set non-nullable field 'record' to null.");
      proxy.realmSet$record(json.getBoolean("record"));
    }
    if (json.has("addTime"))
    {
      if (json.isNull("addTime"))
        throw new IllegalArgumentException("Trying to set non-nullable field 'addTime' to null.");
      proxy.realmSet$addTime(json.getLong("addTime"));
    }
    return proxy;
  }

  /**
   * Writes object's fields straight into the table and returns its row index, without creating a
   * proxy. A proxy already in a realm with the same C() returns its own row value. Otherwise the
   * row is found by id or created with OsObject.createRowWithPrimaryKey, and then every column is
   * written. Null strings go to nativeSetNull, lists are rewritten, and a null link is cleared
   * with nativeNullifyLink.
   */
  public static long insertOrUpdate(Realm realm, SchemeRsp object, Map<RealmModel, Long> cache)
  {
    if ((object instanceof RealmObjectProxy)){
      if (((RealmObjectProxy) object).d().c() != null)
      {
        // Only the C() strings are compared here; there is no check of the a fields as in
        // copyOrUpdate.
        if (((RealmObjectProxy) object).d().c().C().equals(realm.C())){
          return ((RealmObjectProxy) object).d().d().d();
        }
      }
    }

    Table table = realm.c(SchemeRsp.class);
    // The native pointer is fetched once and passed to every static native setter below.
    long nativePtr = table.getNativePtr();
    SchemeRspRealmProxy.ColumnInfo columnInfo = (SchemeRspRealmProxy.ColumnInfo)realm.D().a(SchemeRsp.class);
    long idIndex = columnInfo.idIndex;
    String id = object.realmGet$id();

    long rowIndex;
    if (id == null){
      // A null id is looked up with nativeFindFirstNull; any other id goes to
      // nativeFindFirstString.
      rowIndex = Table.nativeFindFirstNull(nativePtr, idIndex);
    }else{
      rowIndex = Table.nativeFindFirstString(nativePtr, idIndex, id);
    }
    // -1 from either lookup means no row holds this id yet, so a row is created carrying the id.
    if (rowIndex == -1L)
      rowIndex = OsObject.createRowWithPrimaryKey(table, idIndex, id);
    // Recorded before the lists and links are written, so any later cache lookup for this object
    // in the same call tree returns this row, and insertOrUpdateList skips it.
    cache.put(object, rowIndex);

    String name = object.realmGet$name();
    if (name != null)
      Table.nativeSetString(nativePtr, columnInfo.nameIndex, rowIndex, name, false);
    else
      Table.nativeSetNull(nativePtr, columnInfo.nameIndex, rowIndex, false);

    String listenTest = object.realmGet$listenTest();
    if (listenTest != null)
      Table.nativeSetString(nativePtr, columnInfo.listenTestIndex, rowIndex, listenTest, false);
    else
      Table.nativeSetNull(nativePtr, columnInfo.listenTestIndex, rowIndex, false);
    // The int getters widen to long for nativeSetLong; the boolean and float columns use their own
    // native setters.
    Table.nativeSetLong(nativePtr, columnInfo.stateIndex, rowIndex, object.realmGet$state(), false);
    Table.nativeSetLong(nativePtr, columnInfo.stateToIndex, rowIndex, object.realmGet$stateTo(), false);
    Table.nativeSetLong(nativePtr, columnInfo.treatmentSateIndex, rowIndex, object.realmGet$treatmentSate(), false);
    Table.nativeSetLong(nativePtr, columnInfo.createDateIndex, rowIndex, object.realmGet$createDate(), false);
    Table.nativeSetLong(nativePtr, columnInfo.payNoIndex, rowIndex, object.realmGet$payNo(), false);
    Table.nativeSetLong(nativePtr, columnInfo.priceIndex, rowIndex, object.realmGet$price(), false);

    String remark = object.realmGet$remark();
    if (remark != null){
      Table.nativeSetString(nativePtr, columnInfo.remarkIndex, rowIndex, remark, false);
    }else {
      Table.nativeSetNull(nativePtr, columnInfo.remarkIndex, rowIndex, false);
    }

    Table.nativeSetLong(nativePtr, columnInfo.frequencyNumIndex, rowIndex, object.realmGet$frequencyNum(), false);
    String damagedGroupr = object.realmGet$damagedGroupr();
    if (damagedGroupr != null){
      Table.nativeSetString(nativePtr, columnInfo.damagedGrouprIndex, rowIndex, damagedGroupr, false);
    }else{
      Table.nativeSetNull(nativePtr, columnInfo.damagedGrouprIndex, rowIndex, false);
    }

    String sortFileIdr = object.realmGet$sortFileIdr();
    if (sortFileIdr != null){
      Table.nativeSetString(nativePtr, columnInfo.sortFileIdrIndex, rowIndex, sortFileIdr, false);
    }else {
      Table.nativeSetNull(nativePtr, columnInfo.sortFileIdrIndex, rowIndex, false);
    }

    String damagedGroupl = object.realmGet$damagedGroupl();
    if (damagedGroupl != null){
      Table.nativeSetString(nativePtr, columnInfo.damagedGrouplIndex, rowIndex, damagedGroupl, false);
    }else{
      Table.nativeSetNull(nativePtr, columnInfo.damagedGrouplIndex, rowIndex, false);
    }

    String sortFileIdl = object.realmGet$sortFileIdl();
    if (sortFileIdl != null){
      Table.nativeSetString(nativePtr, columnInfo.sortFileIdlIndex, rowIndex, sortFileIdl, false);
    }else{
      Table.nativeSetNull(nativePtr, columnInfo.sortFileIdlIndex, rowIndex, false);
    }

    Table.nativeSetBoolean(nativePtr, columnInfo.symmetryIndex, rowIndex, object.realmGet$symmetry(), false);
    OsList tfrsOsList = new OsList(table.i(rowIndex), columnInfo.tfrsIndex);
    RealmList<SoundFileRsp> tfrsList = object.realmGet$tfrs();
    // The same two-way rule as the list setters applies. If the list's size equals tfrsOsList.i(),
    // each index goes to e(i, ...); otherwise g() runs and each item's row goes to b(...), with
    // none when the list is null.
    if ((tfrsList != null) && (tfrsList.size() == tfrsOsList.i()))
    {
      int size = tfrsList.size();
      for (int i = 0; i < size; i++)
      {
        SoundFileRsp tfrsItem = tfrsList.get(i);
        // An item already written in this call tree reuses its recorded row. Only unseen items go
        // to SoundFileRspRealmProxy.insertOrUpdate, which receives the same cache.
        Long cacheItemIndex = cache.get(tfrsItem);
        if (cacheItemIndex == null)
          cacheItemIndex = SoundFileRspRealmProxy.insertOrUpdate(realm, tfrsItem, cache);
        tfrsOsList.e(i, cacheItemIndex.longValue());
      }
    } else
    {
      // g() runs first; with a null list nothing follows it.
      tfrsOsList.g();
      if (tfrsList != null)
      {
        for (SoundFileRsp tfrsItem : tfrsList)
        {
          Long cacheItemIndex = cache.get(tfrsItem);
          if (cacheItemIndex == null)
            cacheItemIndex = SoundFileRspRealmProxy.insertOrUpdate(realm, tfrsItem, cache);
          tfrsOsList.b(cacheItemIndex.longValue());
        }
      }
    }

    OsList tflsOsList = new OsList(table.i(rowIndex), columnInfo.tflsIndex);
    RealmList<SoundFileRsp> tflsList = object.realmGet$tfls();
    if ((tflsList != null) && (tflsList.size() == tflsOsList.i()))
    {
      int size = tflsList.size();
      for (int i = 0; i < size; i++)
      {
        SoundFileRsp tflsItem = tflsList.get(i);
        Long cacheItemIndex = cache.get(tflsItem);
        if (cacheItemIndex == null)
          cacheItemIndex = SoundFileRspRealmProxy.insertOrUpdate(realm, tflsItem, cache);
        tflsOsList.e(i, cacheItemIndex.longValue());
      }
    } else
    {
      tflsOsList.g();
      if (tflsList != null)
      {
        for (SoundFileRsp tflsItem : tflsList)
        {
          Long cacheItemIndex = cache.get(tflsItem);
          if (cacheItemIndex == null)
            cacheItemIndex = SoundFileRspRealmProxy.insertOrUpdate(realm, tflsItem, cache);
          tflsOsList.b(cacheItemIndex.longValue());
        }
      }
    }
    // A link is set to the row of the cached or newly written SoundFileRsp and cleared when the
    // field is null, so every call rewrites both link columns.
    SoundFileRsp backdroprObj = object.realmGet$backdropr();
    if (backdroprObj != null)
    {
      Long cacheItemIndex = cache.get(backdroprObj);
      if (cacheItemIndex == null)
        cacheItemIndex = Long.valueOf(SoundFileRspRealmProxy.insertOrUpdate(realm, backdroprObj, cache));
      // The target row index comes from the cache or from the
      // SoundFileRspRealmProxy.insertOrUpdate call just above.
      Table.nativeSetLink(nativePtr, columnInfo.backdroprIndex, rowIndex, cacheItemIndex.longValue(), false);
    } else
    {
      // A null field clears the link, including on a row that already existed.
      Table.nativeNullifyLink(nativePtr, columnInfo.backdroprIndex, rowIndex);
    }
    SoundFileRsp backdroplObj = object.realmGet$backdropl();
    if (backdroplObj != null)
    {
      Long cacheItemIndex = cache.get(backdroplObj);
      if (cacheItemIndex == null)
        cacheItemIndex = Long.valueOf(SoundFileRspRealmProxy.insertOrUpdate(realm, backdroplObj, cache));
      Table.nativeSetLink(nativePtr, columnInfo.backdroplIndex, rowIndex, cacheItemIndex.longValue(), false);
    } else
    {
      Table.nativeNullifyLink(nativePtr, columnInfo.backdroplIndex, rowIndex);
    }
    Table.nativeSetFloat(nativePtr, columnInfo.mainVolumeIndex, rowIndex, object.realmGet$mainVolume(), false);
    Table.nativeSetFloat(nativePtr, columnInfo.bgVolumeIndex, rowIndex, object.realmGet$bgVolume(), false);
    Table.nativeSetBoolean(nativePtr, columnInfo.recordIndex, rowIndex, object.realmGet$record(), false);
    Table.nativeSetLong(nativePtr, columnInfo.addTimeIndex, rowIndex, object.realmGet$addTime(), false);
    return rowIndex;
  }

  /**
   * Runs the insertOrUpdate steps for each object from the iterator, but looks up the table,
   * native pointer and ColumnInfo once for all of them. Objects already in cache are skipped
   * entirely. A proxy whose realm C() matches only has its own row value recorded. Each element is
   * cast to SchemeRsp, so any other type from the iterator throws ClassCastException.
   */
  public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> cache)
  {
    Table table = realm.c(SchemeRsp.class);
    long nativePtr = table.getNativePtr();
    SchemeRspRealmProxy.ColumnInfo columnInfo = (SchemeRspRealmProxy.ColumnInfo)realm.D().a(SchemeRsp.class);
    long idIndex = columnInfo.idIndex;
    while (iterator.hasNext())
    {
      SchemeRsp object = (SchemeRsp)iterator.next();
      // Uses containsKey rather than get, so an object recorded earlier in the same call tree,
      // even as a nested item, is not written again.
      if (!cache.containsKey(object))
      {
        if ((object instanceof RealmObjectProxy)){
          if (((RealmObjectProxy) object).d().c() != null) {
            if (((RealmObjectProxy) object).d().c().C().equals(realm.C())){
              // The proxy's own row value is recorded instead of writing anything, so later
              // references to it find that row.
              cache.put(object, Long.valueOf(((RealmObjectProxy) object).d().d().d()));
              continue;
            }
          }
        }

        String id = object.realmGet$id();
        long rowIndex;
        if (id == null){
          rowIndex = Table.nativeFindFirstNull(nativePtr, idIndex);
        }else{
          rowIndex = Table.nativeFindFirstString(nativePtr, idIndex, id);
        }
        // Same find-or-create step as insertOrUpdate, with the native pointer and id index
        // resolved once outside the loop.
        if (rowIndex == -1L)
          rowIndex = OsObject.createRowWithPrimaryKey(table, idIndex, id);
        cache.put(object, Long.valueOf(rowIndex));

        String name = object.realmGet$name();
        if (name != null)
          Table.nativeSetString(nativePtr, columnInfo.nameIndex, rowIndex, name, false);
        else
          Table.nativeSetNull(nativePtr, columnInfo.nameIndex, rowIndex, false);
        String listenTest = object.realmGet$listenTest();
        if (listenTest != null)
          Table.nativeSetString(nativePtr, columnInfo.listenTestIndex, rowIndex, listenTest, false);
        else
          Table.nativeSetNull(nativePtr, columnInfo.listenTestIndex, rowIndex, false);
        Table.nativeSetLong(nativePtr, columnInfo.stateIndex, rowIndex, object.realmGet$state(), false);
        Table.nativeSetLong(nativePtr, columnInfo.stateToIndex, rowIndex, object.realmGet$stateTo(), false);
        Table.nativeSetLong(nativePtr, columnInfo.treatmentSateIndex, rowIndex, object.realmGet$treatmentSate(), false);
        Table.nativeSetLong(nativePtr, columnInfo.createDateIndex, rowIndex, object.realmGet$createDate(), false);
        Table.nativeSetLong(nativePtr, columnInfo.payNoIndex, rowIndex, object.realmGet$payNo(), false);
        Table.nativeSetLong(nativePtr, columnInfo.priceIndex, rowIndex, object.realmGet$price(), false);
        String remark = object.realmGet$remark();
        if (remark != null)
          Table.nativeSetString(nativePtr, columnInfo.remarkIndex, rowIndex, remark, false);
        else
          Table.nativeSetNull(nativePtr, columnInfo.remarkIndex, rowIndex, false);
        Table.nativeSetLong(nativePtr, columnInfo.frequencyNumIndex, rowIndex, object.realmGet$frequencyNum(), false);
        String damagedGroupr = object.realmGet$damagedGroupr();
        if (damagedGroupr != null)
          Table.nativeSetString(nativePtr, columnInfo.damagedGrouprIndex, rowIndex, damagedGroupr, false);
        else
          Table.nativeSetNull(nativePtr, columnInfo.damagedGrouprIndex, rowIndex, false);
        String sortFileIdr = object.realmGet$sortFileIdr();
        if (sortFileIdr != null)
          Table.nativeSetString(nativePtr, columnInfo.sortFileIdrIndex, rowIndex, sortFileIdr, false);
        else
          Table.nativeSetNull(nativePtr, columnInfo.sortFileIdrIndex, rowIndex, false);
        String damagedGroupl = object.realmGet$damagedGroupl();
        if (damagedGroupl != null)
          Table.nativeSetString(nativePtr, columnInfo.damagedGrouplIndex, rowIndex, damagedGroupl, false);
        else
          Table.nativeSetNull(nativePtr, columnInfo.damagedGrouplIndex, rowIndex, false);
        String sortFileIdl = object.realmGet$sortFileIdl();
        if (sortFileIdl != null)
          Table.nativeSetString(nativePtr, columnInfo.sortFileIdlIndex, rowIndex, sortFileIdl, false);
        else
          Table.nativeSetNull(nativePtr, columnInfo.sortFileIdlIndex, rowIndex, false);
        Table.nativeSetBoolean(nativePtr, columnInfo.symmetryIndex, rowIndex, object.realmGet$symmetry(), false);
        OsList tfrsOsList = new OsList(table.i(rowIndex), columnInfo.tfrsIndex);
        RealmList<SoundFileRsp> tfrsList = object.realmGet$tfrs();
        if ((tfrsList != null) && (tfrsList.size() == tfrsOsList.i()))
        {
          int size = tfrsList.size();
          for (int i = 0; i < size; i++)
          {
            SoundFileRsp tfrsItem = tfrsList.get(i);
            Long cacheItemIndex = cache.get(tfrsItem);
            if (cacheItemIndex == null)
              cacheItemIndex = SoundFileRspRealmProxy.insertOrUpdate(realm, tfrsItem, cache);
            tfrsOsList.e(i, cacheItemIndex.longValue());
          }
        } else
        {
          tfrsOsList.g();
          if (tfrsList != null)
          {
            for (SoundFileRsp tfrsItem : tfrsList)
            {
              Long cacheItemIndex = cache.get(tfrsItem);
              if (cacheItemIndex == null)
                cacheItemIndex = SoundFileRspRealmProxy.insertOrUpdate(realm, tfrsItem, cache);
              tfrsOsList.b(cacheItemIndex.longValue());
            }
          }
        }
        OsList tflsOsList = new OsList(table.i(rowIndex), columnInfo.tflsIndex);
        RealmList<SoundFileRsp> tflsList = object.realmGet$tfls();
        if ((tflsList != null) && (tflsList.size() == tflsOsList.i()))
        {
          int size = tflsList.size();
          for (int i = 0; i < size; i++)
          {
            SoundFileRsp tflsItem = tflsList.get(i);
            Long cacheItemIndex = cache.get(tflsItem);
            if (cacheItemIndex == null)
              cacheItemIndex = SoundFileRspRealmProxy.insertOrUpdate(realm, tflsItem, cache);
            tflsOsList.e(i, cacheItemIndex.longValue());
          }
        } else
        {
          tflsOsList.g();
          if (tflsList != null)
          {
            for (SoundFileRsp tflsItem : tflsList)
            {
              Long cacheItemIndex = cache.get(tflsItem);
              if (cacheItemIndex == null)
                cacheItemIndex = SoundFileRspRealmProxy.insertOrUpdate(realm, tflsItem, cache);
              tflsOsList.b(cacheItemIndex.longValue());
            }
          }
        }
        SoundFileRsp backdroprObj = object.realmGet$backdropr();
        if (backdroprObj != null)
        {
          Long cacheItemIndex = cache.get(backdroprObj);
          if (cacheItemIndex == null)
            cacheItemIndex = Long.valueOf(SoundFileRspRealmProxy.insertOrUpdate(realm, backdroprObj, cache));
          Table.nativeSetLink(nativePtr, columnInfo.backdroprIndex, rowIndex, cacheItemIndex.longValue(), false);
        } else
        {
          Table.nativeNullifyLink(nativePtr, columnInfo.backdroprIndex, rowIndex);
        }
        SoundFileRsp backdroplObj = object.realmGet$backdropl();
        if (backdroplObj != null)
        {
          Long cacheItemIndex = cache.get(backdroplObj);
          if (cacheItemIndex == null)
            cacheItemIndex = Long.valueOf(SoundFileRspRealmProxy.insertOrUpdate(realm, backdroplObj, cache));
          Table.nativeSetLink(nativePtr, columnInfo.backdroplIndex, rowIndex, cacheItemIndex.longValue(), false);
        } else
        {
          Table.nativeNullifyLink(nativePtr, columnInfo.backdroplIndex, rowIndex);
        }
        Table.nativeSetFloat(nativePtr, columnInfo.mainVolumeIndex, rowIndex, object.realmGet$mainVolume(), false);
        Table.nativeSetFloat(nativePtr, columnInfo.bgVolumeIndex, rowIndex, object.realmGet$bgVolume(), false);
        Table.nativeSetBoolean(nativePtr, columnInfo.recordIndex, rowIndex, object.realmGet$record(), false);
        Table.nativeSetLong(nativePtr, columnInfo.addTimeIndex, rowIndex, object.realmGet$addTime(), false);
      }
    }
  }

  /**
   * Reads one JSON object from the stream into a new SchemeRsp, then passes it to realm.b(obj) and
   * returns that result. Keys may arrive in any order. String fields accept null, while primitive
   * fields consume the null token and then throw IllegalArgumentException. The id key must appear,
   * though a null id counts.
   */
  @TargetApi(11)
  public static SchemeRsp createUsingJsonStream(Realm realm, JsonReader reader)
    throws IOException
  {
    SchemeRsp obj = new SchemeRsp();
    reader.beginObject();
    // Set when the "id" key is read, whether its value is null or not; checked only after the
    // object ends.
    boolean temp = false;
    while (reader.hasNext()){
      String jsonTag = reader.nextName();
      if (jsonTag.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$id((String)reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$id(null);
        }
        temp = true;
      } else if (jsonTag.equals("name")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$name((String)reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$name(null);
        }
      } else if (jsonTag.equals("listenTest")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$listenTest((String)reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$listenTest(null);
        }
      } else if (jsonTag.equals("state")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
        }
        // JsonReader.nextInt throws NumberFormatException for a value such as 3.5 that cannot be
        // read exactly as an int.
        obj.realmSet$state((int)reader.nextInt());
      } else if (jsonTag.equals("stateTo")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'stateTo' to null.");
        }
        obj.realmSet$stateTo((int)reader.nextInt());
      } else if (jsonTag.equals("treatmentSate")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'treatmentSate' to null.");
        }
        obj.realmSet$treatmentSate((int)reader.nextInt());
      } else if (jsonTag.equals("createDate")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'createDate' to null.");
        }
        obj.realmSet$createDate((long)reader.nextLong());
      } else if (jsonTag.equals("payNo")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'payNo' to null.");
        }
        obj.realmSet$payNo((int)reader.nextInt());
      } else if (jsonTag.equals("price")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'price' to null.");
        }
        obj.realmSet$price((int)reader.nextInt());
      } else if (jsonTag.equals("remark")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$remark((String)reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$remark(null);
        }
      } else if (jsonTag.equals("frequencyNum")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'frequencyNum' to null.");
        }
        obj.realmSet$frequencyNum((int)reader.nextInt());
      } else if (jsonTag.equals("damagedGroupr")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$damagedGroupr((String)reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$damagedGroupr(null);
        }
      } else if (jsonTag.equals("sortFileIdr")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$sortFileIdr((String)reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$sortFileIdr(null);
        }
      } else if (jsonTag.equals("damagedGroupl")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$damagedGroupl((String)reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$damagedGroupl(null);
        }
      } else if (jsonTag.equals("sortFileIdl")) {
        if (reader.peek() != JsonToken.NULL) {
          obj.realmSet$sortFileIdl((String)reader.nextString());
        } else {
          reader.skipValue();
          obj.realmSet$sortFileIdl(null);
        }
      } else if (jsonTag.equals("symmetry")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'symmetry' to null.");
        }
        obj.realmSet$symmetry((boolean)reader.nextBoolean());
      } else if (jsonTag.equals("tfrs")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          obj.realmSet$tfrs(null);
        } else {
          // An empty RealmList is set first, and the elements are then added through
          // realmGet$tfrs(). A JSON null sets the field to null instead. Each element is read by
          // SoundFileRspRealmProxy.createUsingJsonStream from the same reader, which must stop
          // just after that element for hasNext and endArray to line up.
          obj.realmSet$tfrs(new RealmList<SoundFileRsp>());
          reader.beginArray();
          while (reader.hasNext()) {
            lorritro.module.tinnitus.entity.SoundFileRsp item = SoundFileRspRealmProxy.createUsingJsonStream(realm, reader);
            obj.realmGet$tfrs().add(item);
          }
          reader.endArray();
        }
      } else if (jsonTag.equals("tfls")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          obj.realmSet$tfls(null);
        } else {
          obj.realmSet$tfls(new RealmList<SoundFileRsp>());
          reader.beginArray();
          while (reader.hasNext()) {
            lorritro.module.tinnitus.entity.SoundFileRsp item = SoundFileRspRealmProxy.createUsingJsonStream(realm, reader);
            obj.realmGet$tfls().add(item);
          }
          reader.endArray();
        }
      } else if (jsonTag.equals("backdropr")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          obj.realmSet$backdropr(null);
        } else {
          // A single nested object is read by the same helper and stored as the link.
          lorritro.module.tinnitus.entity.SoundFileRsp _item = SoundFileRspRealmProxy.createUsingJsonStream(realm, reader);
          obj.realmSet$backdropr((lorritro.module.tinnitus.entity.SoundFileRsp)_item);
        }
      } else if (jsonTag.equals("backdropl")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          obj.realmSet$backdropl(null);
        } else {
          lorritro.module.tinnitus.entity.SoundFileRsp _item = SoundFileRspRealmProxy.createUsingJsonStream(realm, reader);
          obj.realmSet$backdropl((lorritro.module.tinnitus.entity.SoundFileRsp)_item);
        }
      } else if (jsonTag.equals("mainVolume")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'mainVolume' to null.");
        }
        obj.realmSet$mainVolume((float)reader.nextDouble());
      } else if (jsonTag.equals("bgVolume")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'bgVolume' to null.");
        }
        obj.realmSet$bgVolume((float)reader.nextDouble());
      } else if (jsonTag.equals("record")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'record' to null.");
        }
        obj.realmSet$record((boolean)reader.nextBoolean());
      } else if (jsonTag.equals("addTime")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'addTime' to null.");
        }
        obj.realmSet$addTime((long)reader.nextLong());
      } else {
        // Keys not handled above are skipped as whole values, nested objects included.
        reader.skipValue();
      }
    }
    reader.endObject();
    // The check comes after endObject, so the whole object is consumed before a missing id is
    // reported, and realm.b is not reached in that case.
    if (!temp) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    // Only reached when an id key was present.
    return realm.b(obj);
  }

  /**
   * Copies every field of newObject into the proxy that realm.a returns for newObject's id; a
   * cache hit returns the earlier copy instead. The id goes straight to realm.a because
   * realmSet$id on a proxy throws outside its f() branch. Nested SoundFileRsp values go through
   * SoundFileRspRealmProxy.copyOrUpdate with the caller's update flag.
   */
  public static SchemeRsp copy(Realm realm, SchemeRsp newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    RealmObjectProxy realmObject;
    realmObject = cache.get(newObject);
    if (realmObject != null) {
      return (SchemeRsp) realmObject;
    }

    // The last two arguments are false and an empty list, whereas createOrUpdateUsingJsonObject
    // passes true and its excludeFields.
    SchemeRsp realmSource = (SchemeRsp) realm.a(SchemeRsp.class, newObject.realmGet$id(), false, Collections.emptyList());
    realmObject = (RealmObjectProxy) realmSource;
    // Cached before any field is copied, so a nested path that leads back to newObject resolves to
    // this object.
    cache.put(newObject, realmObject);
    realmSource.realmSet$name((String) newObject.realmGet$name());
    realmSource.realmSet$listenTest((String) newObject.realmGet$listenTest());
    realmSource.realmSet$state((int) newObject.realmGet$state());
    realmSource.realmSet$stateTo((int) newObject.realmGet$stateTo());
    realmSource.realmSet$treatmentSate((int) newObject.realmGet$treatmentSate());
    realmSource.realmSet$createDate((long) newObject.realmGet$createDate());
    realmSource.realmSet$payNo((int) newObject.realmGet$payNo());
    realmSource.realmSet$price((int) newObject.realmGet$price());
    realmSource.realmSet$remark((String) newObject.realmGet$remark());
    realmSource.realmSet$frequencyNum((int) newObject.realmGet$frequencyNum());
    realmSource.realmSet$damagedGroupr((String) newObject.realmGet$damagedGroupr());
    realmSource.realmSet$sortFileIdr((String) newObject.realmGet$sortFileIdr());
    realmSource.realmSet$damagedGroupl((String) newObject.realmGet$damagedGroupl());
    realmSource.realmSet$sortFileIdl((String) newObject.realmGet$sortFileIdl());
    realmSource.realmSet$symmetry((boolean) newObject.realmGet$symmetry());

    RealmList<SoundFileRsp> tfrsList = newObject.realmGet$tfrs();
    // A null source list leaves the target's list untouched. Otherwise the target list is cleared
    // and refilled in source order, using cached copies where present.
    if (tfrsList != null) {
      RealmList<SoundFileRsp> tfrsRealmList = realmSource.realmGet$tfrs();
      tfrsRealmList.clear();
      for (int i = 0; i < tfrsList.size(); i++) {
        SoundFileRsp tfrsItem = tfrsList.get(i);
        SoundFileRsp cacheTfrsItem = (SoundFileRsp) cache.get(tfrsItem);
        if (cacheTfrsItem != null) {
          tfrsRealmList.add(cacheTfrsItem);
        } else {
          tfrsRealmList.add(SoundFileRspRealmProxy.copyOrUpdate(realm, tfrsItem, update, cache));
        }
      }
    }

    RealmList<SoundFileRsp> tflsList = newObject.realmGet$tfls();
    if (tflsList != null) {
      RealmList<SoundFileRsp> tflsRealmList = realmSource.realmGet$tfls();
      tflsRealmList.clear();
      for (int i = 0; i < tflsList.size(); i++) {
        SoundFileRsp tflsItem = tflsList.get(i);
        SoundFileRsp cacheTflsItem = (SoundFileRsp) cache.get(tflsItem);
        if (cacheTflsItem != null) {
          tflsRealmList.add(cacheTflsItem);
        } else {
          tflsRealmList.add(SoundFileRspRealmProxy.copyOrUpdate(realm, tflsItem, update, cache));
        }
      }
    }

    SoundFileRsp backdroprobj = newObject.realmGet$backdropr();
    // A null link is written as null. A cached SoundFileRsp is reused; anything else goes through
    // copyOrUpdate first.
    if (backdroprobj == null) {
      realmSource.realmSet$backdropr(null);
    } else {
      SoundFileRsp cachebackdropr = (SoundFileRsp) cache.get(backdroprobj);
      if (cachebackdropr != null) {
        realmSource.realmSet$backdropr(cachebackdropr);
      } else {
        realmSource.realmSet$backdropr(SoundFileRspRealmProxy.copyOrUpdate(realm, backdroprobj, update, cache));
      }
    }

    SoundFileRsp backdroplobj = newObject.realmGet$backdropl();
    if (backdroplobj == null) {
      realmSource.realmSet$backdropl(null);
    } else {
      SoundFileRsp cachebackdropl = (SoundFileRsp) cache.get(backdroplobj);
      if (cachebackdropl != null) {
        realmSource.realmSet$backdropl(cachebackdropl);
      } else {
        realmSource.realmSet$backdropl(SoundFileRspRealmProxy.copyOrUpdate(realm, backdroplobj, update, cache));
      }
    }
    realmSource.realmSet$mainVolume((float) newObject.realmGet$mainVolume());
    realmSource.realmSet$bgVolume((float) newObject.realmGet$bgVolume());
    realmSource.realmSet$record((boolean) newObject.realmGet$record());
    realmSource.realmSet$addTime((long) newObject.realmGet$addTime());
    return realmSource;
  }

  /**
   * Writes object into the table without a proxy and returns the row index, like insertOrUpdate
   * but without overwriting to empty. Null strings are skipped rather than written as null, lists
   * get only b(...) calls with no g() or e(...), and null links are left as they are.
   */
  public static long insert(Realm realm, SchemeRsp object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy objProxy = (RealmObjectProxy) object;
      if (objProxy.d().c() != null && objProxy.d().c().C().equals(realm.C())) {
        return objProxy.d().d().d();
      }
    }

    Table table = realm.c(SchemeRsp.class);
    long tableNativePtr = table.getNativePtr();
    SchemeRspRealmProxy.ColumnInfo columnInfo = (SchemeRspRealmProxy.ColumnInfo) realm.D().a(SchemeRsp.class);
    long pkColumnIndex = columnInfo.idIndex;
    String primaryKeyValue = object.realmGet$id();
    long rowIndex;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == -1) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    } else {
      // Reached only when a row with this id exists; the key is passed to Table.a, and if that
      // returns, the found row is written below.
      Table.a((Object) primaryKeyValue);
    }
    // Recorded before nested inserts, as in insertOrUpdate.
    cache.put(object, rowIndex);

    String realmGetName = object.realmGet$name();
    if (realmGetName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGetName, false);
    }

    String realmGetListenTest = object.realmGet$listenTest();
    if (realmGetListenTest != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.listenTestIndex, rowIndex, realmGetListenTest, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.stateIndex, rowIndex, object.realmGet$state(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.stateToIndex, rowIndex, object.realmGet$stateTo(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.treatmentSateIndex, rowIndex, object.realmGet$treatmentSate(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createDateIndex, rowIndex, object.realmGet$createDate(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.payNoIndex, rowIndex, object.realmGet$payNo(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.priceIndex, rowIndex, object.realmGet$price(), false);

    String realmGetRemark = object.realmGet$remark();
    if (realmGetRemark != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGetRemark, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.frequencyNumIndex, rowIndex, object.realmGet$frequencyNum(), false);

    String realmGetDamagedGroupr = object.realmGet$damagedGroupr();
    if (realmGetDamagedGroupr != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.damagedGrouprIndex, rowIndex, realmGetDamagedGroupr, false);
    }

    String realmGetSortFileIdr = object.realmGet$sortFileIdr();
    if (realmGetSortFileIdr != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sortFileIdrIndex, rowIndex, realmGetSortFileIdr, false);
    }

    String realmGetDamagedGroupl = object.realmGet$damagedGroupl();
    if (realmGetDamagedGroupl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.damagedGrouplIndex, rowIndex, realmGetDamagedGroupl, false);
    }

    String realmGetSortFileIdl = object.realmGet$sortFileIdl();
    if (realmGetSortFileIdl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sortFileIdlIndex, rowIndex, realmGetSortFileIdl, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.symmetryIndex, rowIndex, object.realmGet$symmetry(), false);

    RealmList<SoundFileRsp> tfrsList = object.realmGet$tfrs();
    if (tfrsList != null) {
      // The OsList is made only for a non-null list. Each item's row, cached or newly inserted
      // through SoundFileRspRealmProxy.insert, goes to b(...).
      OsList tfrsOsList = new OsList(table.i(rowIndex), columnInfo.tfrsIndex);
      Iterator<SoundFileRsp> tfrsObjectIterator = tfrsList.iterator();
      while (tfrsObjectIterator.hasNext()) {
        SoundFileRsp tfrsObject = tfrsObjectIterator.next();
        Long cacheItemIndexTfrs = cache.get(tfrsObject);
        if (cacheItemIndexTfrs == null) {
          cacheItemIndexTfrs = SoundFileRspRealmProxy.insert(realm, tfrsObject, cache);
        }
        tfrsOsList.b(cacheItemIndexTfrs.longValue());
      }
    }

    RealmList<SoundFileRsp> tflsList = object.realmGet$tfls();
    if (tflsList != null) {
      OsList tflsOsList = new OsList(table.i(rowIndex), columnInfo.tflsIndex);
      Iterator<SoundFileRsp> tflsObjectIterator = tflsList.iterator();
      while (tflsObjectIterator.hasNext()) {
        SoundFileRsp tflsObject = tflsObjectIterator.next();
        Long cacheItemIndexTfls = cache.get(tflsObject);
        if (cacheItemIndexTfls == null) {
          cacheItemIndexTfls = SoundFileRspRealmProxy.insert(realm, tflsObject, cache);
        }
        tflsOsList.b(cacheItemIndexTfls.longValue());
      }
    }

    SoundFileRsp backdroprObj = object.realmGet$backdropr();
    if (backdroprObj != null) {
      Long cacheItemIndexBackdropr = cache.get(backdroprObj);
      if (cacheItemIndexBackdropr == null) {
        cacheItemIndexBackdropr = SoundFileRspRealmProxy.insert(realm, backdroprObj, cache);
      }
      // Receives the cached or newly inserted SoundFileRsp row. A null field leaves the link
      // column untouched, unlike insertOrUpdate.
      Table.nativeSetLink(tableNativePtr, columnInfo.backdroprIndex, rowIndex, cacheItemIndexBackdropr, false);
    }

    SoundFileRsp backdroplObj = object.realmGet$backdropl();
    if (backdroplObj != null) {
      Long cacheItemIndexBackdropl = cache.get(backdroplObj);
      if (cacheItemIndexBackdropl == null) {
        cacheItemIndexBackdropl = SoundFileRspRealmProxy.insert(realm, backdroplObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.backdroplIndex, rowIndex, cacheItemIndexBackdropl, false);
    }
    Table.nativeSetFloat(tableNativePtr, columnInfo.mainVolumeIndex, rowIndex, object.realmGet$mainVolume(), false);
    Table.nativeSetFloat(tableNativePtr, columnInfo.bgVolumeIndex, rowIndex, object.realmGet$bgVolume(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.recordIndex, rowIndex, object.realmGet$record(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.addTimeIndex, rowIndex, object.realmGet$addTime(), false);
    return rowIndex;
  }

  /**
   * Runs the insert steps for each object from the iterator, reusing one table lookup and one
   * ColumnInfo. Objects already in cache are skipped, and same-realm proxies only record their row
   * value.
   */
  public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.c(SchemeRsp.class);
    long tableNativePtr = table.getNativePtr();
    SchemeRspRealmProxy.ColumnInfo columnInfo = (SchemeRspRealmProxy.ColumnInfo) realm.D().a(SchemeRsp.class);
    long pkColumnIndex = columnInfo.idIndex;
    SchemeRsp object = null;
    while (objects.hasNext()) {
      object = (SchemeRsp) objects.next();
      // Skips any object already recorded, including ones written as nested items earlier in the
      // same call tree.
      if (!cache.containsKey(object)){
        if (object instanceof RealmObjectProxy){
          if (((RealmObjectProxy) object).d().c() != null){
            if (((RealmObjectProxy) object).d().c().C().equals(realm.C())){
              // Same-realm proxies contribute only their existing row value; none of their columns
              // is written.
              cache.put(object, ((RealmObjectProxy) object).d().d().d());
              continue;
            }
          }
        }

        String primaryKeyValue = object.realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
          Table.a((Object) primaryKeyValue);
        }
        cache.put(object, rowIndex);

        String realmGetName = object.realmGet$name();
        if (realmGetName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGetName, false);
        }

        String realmGetListenTest = object.realmGet$listenTest();
        if (realmGetListenTest != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.listenTestIndex, rowIndex, realmGetListenTest, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.stateIndex, rowIndex, object.realmGet$state(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stateToIndex, rowIndex, object.realmGet$stateTo(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.treatmentSateIndex, rowIndex, object.realmGet$treatmentSate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createDateIndex, rowIndex, object.realmGet$createDate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.payNoIndex, rowIndex, object.realmGet$payNo(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.priceIndex, rowIndex, object.realmGet$price(), false);

        String realmGetRemark = object.realmGet$remark();
        if (realmGetRemark != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGetRemark, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.frequencyNumIndex, rowIndex, object.realmGet$frequencyNum(), false);

        String realmGetDamagedGroupr = object.realmGet$damagedGroupr();
        if (realmGetDamagedGroupr != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.damagedGrouprIndex, rowIndex, realmGetDamagedGroupr, false);
        }

        String realmGetSortFileIdr = object.realmGet$sortFileIdr();
        if (realmGetSortFileIdr != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.sortFileIdrIndex, rowIndex, realmGetSortFileIdr, false);
        }

        String realmGetDamagedGroupl = object.realmGet$damagedGroupl();
        if (realmGetDamagedGroupl != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.damagedGrouplIndex, rowIndex, realmGetDamagedGroupl, false);
        }

        String realmGetSortFileIdl = object.realmGet$sortFileIdl();
        if (realmGetSortFileIdl != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.sortFileIdlIndex, rowIndex, realmGetSortFileIdl, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.symmetryIndex, rowIndex, object.realmGet$symmetry(), false);

        RealmList<SoundFileRsp> tfrsList = object.realmGet$tfrs();
        if (tfrsList != null) {
          OsList tfrsOsList = new OsList(table.i(rowIndex), columnInfo.tfrsIndex);
          for (SoundFileRsp tfrsObject : tfrsList) {
            Long cacheItemIndexTfrs = cache.get(tfrsObject);
            if (cacheItemIndexTfrs == null) {
              cacheItemIndexTfrs = SoundFileRspRealmProxy.insert(realm, tfrsObject, cache);
            }
            tfrsOsList.b(cacheItemIndexTfrs.longValue());
          }
        }

        RealmList<SoundFileRsp> tflsList = object.realmGet$tfls();
        if (tflsList != null) {
          OsList tflsOsList = new OsList(table.i(rowIndex), columnInfo.tflsIndex);
          for (SoundFileRsp tflsObject : tflsList) {
            Long cacheItemIndexTfls = cache.get(tflsObject);
            if (cacheItemIndexTfls == null) {
              cacheItemIndexTfls = SoundFileRspRealmProxy.insert(realm, tflsObject, cache);
            }
            tflsOsList.b(cacheItemIndexTfls.longValue());
          }
        }

        SoundFileRsp backdroprObj = object.realmGet$backdropr();
        if (backdroprObj != null) {
          Long cacheItemIndexBackdropr = cache.get(backdroprObj);
          if (cacheItemIndexBackdropr == null) {
            cacheItemIndexBackdropr = SoundFileRspRealmProxy.insert(realm, backdroprObj, cache);
          }
          // Links are written here through table.a(...) instead of Table.nativeSetLink as in
          // insert, with column index, row, target row and false as arguments.
          table.a(columnInfo.backdroprIndex, rowIndex, cacheItemIndexBackdropr.longValue(), false);
        }

        SoundFileRsp backdroplObj = object.realmGet$backdropl();
        if (backdroplObj != null) {
          Long cacheItemIndexBackdropl = cache.get(backdroplObj);
          if (cacheItemIndexBackdropl == null) {
            cacheItemIndexBackdropl = SoundFileRspRealmProxy.insert(realm, backdroplObj, cache);
          }
          table.a(columnInfo.backdroplIndex, rowIndex, cacheItemIndexBackdropl.longValue(), false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.mainVolumeIndex, rowIndex, object.realmGet$mainVolume(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.bgVolumeIndex, rowIndex, object.realmGet$bgVolume(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.recordIndex, rowIndex, object.realmGet$record(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.addTimeIndex, rowIndex, object.realmGet$addTime(), false);
      }
    }
  }

  /**
   * Builds a plain SchemeRsp holding realmObject's values, following lists and links down to
   * maxDepth. It returns null for a null object or when currentDepth exceeds maxDepth. The cache
   * maps each visited object to a CacheData made from currentDepth and the copy.
   */
  public static SchemeRsp createDetachedCopy(SchemeRsp realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    SchemeRsp unmanagedObject;
    // Checked before the cache, so a visit beyond maxDepth never adds a cache entry.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    if (cachedObject == null) {
      unmanagedObject = new SchemeRsp();
      // The copy is cached with this visit's depth before its fields are filled, so a cycle back
      // to realmObject returns this same copy.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // A copy made at the same depth or shallower is returned as is. When the object is reached
      // again at a smaller depth, the same copy is refilled and its stored a is lowered, so deeper
      // parts can be included. Example: first reached at depth 2 (a = 2), then at depth 1; 1 >= 2
      // is false, so a becomes 1 and every field is copied again.
      if (currentDepth >= cachedObject.a) {
        return (SchemeRsp) cachedObject.b;
      }
      unmanagedObject = (SchemeRsp) cachedObject.b;
      cachedObject.a = currentDepth;
    }
    // The target is a plain SchemeRsp made with new, not this proxy, so this class's throwing
    // realmSet$id is not involved.
    unmanagedObject.realmSet$id((String)realmObject.realmGet$id());
    unmanagedObject.realmSet$name((String)realmObject.realmGet$name());
    unmanagedObject.realmSet$listenTest((String)realmObject.realmGet$listenTest());
    unmanagedObject.realmSet$state((int)realmObject.realmGet$state());
    unmanagedObject.realmSet$stateTo((int)realmObject.realmGet$stateTo());
    unmanagedObject.realmSet$treatmentSate((int)realmObject.realmGet$treatmentSate());
    unmanagedObject.realmSet$createDate((long)realmObject.realmGet$createDate());
    unmanagedObject.realmSet$payNo((int)realmObject.realmGet$payNo());
    unmanagedObject.realmSet$price((int)realmObject.realmGet$price());
    unmanagedObject.realmSet$remark((String)realmObject.realmGet$remark());
    unmanagedObject.realmSet$frequencyNum((int)realmObject.realmGet$frequencyNum());
    unmanagedObject.realmSet$damagedGroupr((String)realmObject.realmGet$damagedGroupr());
    unmanagedObject.realmSet$sortFileIdr((String)realmObject.realmGet$sortFileIdr());
    unmanagedObject.realmSet$damagedGroupl((String)realmObject.realmGet$damagedGroupl());
    unmanagedObject.realmSet$sortFileIdl((String)realmObject.realmGet$sortFileIdl());
    unmanagedObject.realmSet$symmetry((boolean)realmObject.realmGet$symmetry());

    // At maxDepth the lists are set to null rather than copied, so a copy at the limit has null
    // lists, not empty ones.
    if (currentDepth == maxDepth) {
      unmanagedObject.realmSet$tfrs(null);
    } else {
      RealmList<SoundFileRsp> managedtfrsList = ((SchemeRspRealmInterface) realmObject).realmGet$tfrs();
      // The new list is set on the copy before elements are added to this local reference.
      RealmList<SoundFileRsp> unmanagedtfrsList = new RealmList<>();
      unmanagedObject.realmSet$tfrs(unmanagedtfrsList);
      // Each element is copied one level deeper through SoundFileRspRealmProxy with the shared
      // cache.
      int nextDepth = currentDepth + 1;
      int size = managedtfrsList.size();
      for (int i = 0; i < size; i++) {
        SoundFileRsp item = SoundFileRspRealmProxy.createDetachedCopy(managedtfrsList.get(i), nextDepth, maxDepth, cache);
        unmanagedtfrsList.add(item);
      }
    }

    if (currentDepth == maxDepth) {
      unmanagedObject.realmSet$tfls(null);
    } else {
      RealmList<SoundFileRsp> managedtflsList = ((SchemeRspRealmInterface) realmObject).realmGet$tfls();
      RealmList<SoundFileRsp> unmanagedtflsList = new RealmList<>();
      unmanagedObject.realmSet$tfls(unmanagedtflsList);
      int nextDepth = currentDepth + 1;
      int size = managedtflsList.size();
      for (int i = 0; i < size; i++) {
        SoundFileRsp item = SoundFileRspRealmProxy.createDetachedCopy(managedtflsList.get(i), nextDepth, maxDepth, cache);
        unmanagedtflsList.add(item);
      }
    }

    // Links are always passed on with currentDepth + 1. Whether they come back null at the limit
    // is up to SoundFileRspRealmProxy.createDetachedCopy.
    unmanagedObject.realmSet$backdropr(SoundFileRspRealmProxy.createDetachedCopy(((SchemeRspRealmInterface) realmObject).realmGet$backdropr(), currentDepth + 1, maxDepth, cache));

    unmanagedObject.realmSet$backdropl(SoundFileRspRealmProxy.createDetachedCopy(((SchemeRspRealmInterface) realmObject).realmGet$backdropl(), currentDepth + 1, maxDepth, cache));
    unmanagedObject.realmSet$mainVolume((float)realmObject.realmGet$mainVolume());
    unmanagedObject.realmSet$bgVolume((float)realmObject.realmGet$bgVolume());
    unmanagedObject.realmSet$record((boolean)realmObject.realmGet$record());
    unmanagedObject.realmSet$addTime((long)realmObject.realmGet$addTime());
    return unmanagedObject;
  }

  /**
   * Overwrites every non-key field of realmObject with newObject's values and returns realmObject.
   * Nested SoundFileRsp values always go through SoundFileRspRealmProxy.copyOrUpdate with update
   * true, whatever flag the caller started with, and cached results are reused.
   */
  static SchemeRsp updateFields(Realm realm, SchemeRsp realmObject, SchemeRsp newObject, Map<RealmModel, RealmObjectProxy> cache) {
    realmObject.realmSet$name((String) newObject.realmGet$name());
    realmObject.realmSet$listenTest((String) newObject.realmGet$listenTest());
    realmObject.realmSet$state((int) newObject.realmGet$state());
    realmObject.realmSet$stateTo((int) newObject.realmGet$stateTo());
    realmObject.realmSet$treatmentSate((int) newObject.realmGet$treatmentSate());
    realmObject.realmSet$createDate((long) newObject.realmGet$createDate());
    realmObject.realmSet$payNo((int) newObject.realmGet$payNo());
    realmObject.realmSet$price((int) newObject.realmGet$price());
    realmObject.realmSet$remark((String) newObject.realmGet$remark());
    realmObject.realmSet$frequencyNum((int) newObject.realmGet$frequencyNum());
    realmObject.realmSet$damagedGroupr((String) newObject.realmGet$damagedGroupr());
    realmObject.realmSet$sortFileIdr((String) newObject.realmGet$sortFileIdr());
    realmObject.realmSet$damagedGroupl((String) newObject.realmGet$damagedGroupl());
    realmObject.realmSet$sortFileIdl((String) newObject.realmGet$sortFileIdl());
    realmObject.realmSet$symmetry((boolean) newObject.realmGet$symmetry());
    RealmList<SoundFileRsp> tfrsList = newObject.realmGet$tfrs();
    RealmList<SoundFileRsp> tfrsRealmList = realmObject.realmGet$tfrs();
    // When the sizes are equal, each index is replaced with set(i, ...). Otherwise the list is
    // cleared and refilled. A null source list leaves it cleared, whereas copy leaves the list
    // alone on null. Example: 2 stored items and a new list of 2 give two set calls; a new list of
    // 3 gives clear then three adds; null gives clear only.
    if (tfrsList != null && tfrsList.size() == tfrsRealmList.size()) {
      int objects = tfrsList.size();
      for (int i = 0; i < objects; i++) {
        SoundFileRsp tfrsItem = tfrsList.get(i);
        SoundFileRsp cachetfrsItem = (SoundFileRsp) cache.get(tfrsItem);
        if (cachetfrsItem != null) {
          tfrsRealmList.set(i, cachetfrsItem);
        } else {
          // Replacement items are copied or updated with update true.
          tfrsRealmList.set(i, SoundFileRspRealmProxy.copyOrUpdate(realm, tfrsItem, true, cache));
        }
      }
    } else {
      tfrsRealmList.clear();
      if (tfrsList != null) {
        for (int i = 0; i < tfrsList.size(); i++) {
          SoundFileRsp tfrsItem = tfrsList.get(i);
          SoundFileRsp cachetfrsItem = (SoundFileRsp) cache.get(tfrsItem);
          if (cachetfrsItem != null) {
            tfrsRealmList.add(cachetfrsItem);
          } else {
            tfrsRealmList.add(SoundFileRspRealmProxy.copyOrUpdate(realm, tfrsItem, true, cache));
          }
        }
      }
    }

    RealmList<SoundFileRsp> tflsList = newObject.realmGet$tfls();
    RealmList<SoundFileRsp> tflsRealmList = realmObject.realmGet$tfls();
    if (tflsList != null && tflsList.size() == tflsRealmList.size()) {
      int objects = tflsList.size();
      for (int i = 0; i < objects; i++) {
        SoundFileRsp tflsItem = tflsList.get(i);
        SoundFileRsp cachetflsItem = (SoundFileRsp) cache.get(tflsItem);
        if (cachetflsItem != null) {
          tflsRealmList.set(i, cachetflsItem);
        } else {
          tflsRealmList.set(i, SoundFileRspRealmProxy.copyOrUpdate(realm, tflsItem, true, cache));
        }
      }
    } else {
      tflsRealmList.clear();
      if (tflsList != null) {
        for (int i = 0; i < tflsList.size(); i++) {
          SoundFileRsp tflsItem = tflsList.get(i);
          SoundFileRsp cachetflsItem = (SoundFileRsp) cache.get(tflsItem);
          if (cachetflsItem != null) {
            tflsRealmList.add(cachetflsItem);
          } else {
            tflsRealmList.add(SoundFileRspRealmProxy.copyOrUpdate(realm, tflsItem, true, cache));
          }
        }
      }
    }

    // Null clears the link; otherwise a cached or copied-or-updated SoundFileRsp replaces it.
    SoundFileRsp backdroprObj = newObject.realmGet$backdropr();
    if (backdroprObj == null) {
      realmObject.realmSet$backdropr(null);
    } else {
      SoundFileRsp cachebackdropr = (SoundFileRsp) cache.get(backdroprObj);
      if (cachebackdropr != null) {
        realmObject.realmSet$backdropr(cachebackdropr);
      } else {
        realmObject.realmSet$backdropr(SoundFileRspRealmProxy.copyOrUpdate(realm, backdroprObj, true, cache));
      }
    }

    SoundFileRsp backdroplObj = newObject.realmGet$backdropl();
    if (backdroplObj == null) {
      realmObject.realmSet$backdropl(null);
    } else {
      SoundFileRsp cachebackdropl = (SoundFileRsp) cache.get(backdroplObj);
      if (cachebackdropl != null) {
        realmObject.realmSet$backdropl(cachebackdropl);
      } else {
        realmObject.realmSet$backdropl(SoundFileRspRealmProxy.copyOrUpdate(realm, backdroplObj, true, cache));
      }
    }
    realmObject.realmSet$mainVolume((float) newObject.realmGet$mainVolume());
    realmObject.realmSet$bgVolume((float) newObject.realmGet$bgVolume());
    realmObject.realmSet$record((boolean) newObject.realmGet$record());
    realmObject.realmSet$addTime((long) newObject.realmGet$addTime());
    return realmObject;
  }

  /**
   * Returns the same name that this file uses for the schema and for the table lookups by name.
   */
  public static String getSimpleClassName()
  {
    return "SchemeRsp";
  }
}
