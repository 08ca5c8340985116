/*
 * Implements FoodDao against a RoomDatabase using three statement adapters built once in init.
 * Each adapter pairs fixed SQL with a bind step that writes the food enum as its name text and the
 * Float amount as a double. Single-row writes go through performSuspending. The two batch methods
 * wrap the inherited FoodDao logic in performInTransactionSuspending, so the calls they make share
 * that transaction. getOwnedFood returns a Flow that re-queries after owned_food changes.
 */
package eu.vallaren.meowtapper.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import eu.vallaren.meowtapper.data.Food
import eu.vallaren.meowtapper.model.OwnedFood
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class FoodDao_Impl(
  __db: RoomDatabase,
) : FoodDao() {
  private val __db: RoomDatabase

  private val __insertAdapterOfOwnedFood: EntityInsertAdapter<OwnedFood>

  private val __deleteAdapterOfOwnedFood: EntityDeleteOrUpdateAdapter<OwnedFood>

  private val __upsertAdapterOfOwnedFood: EntityUpsertAdapter<OwnedFood>

  init {
    this.__db = __db
    this.__insertAdapterOfOwnedFood = object : EntityInsertAdapter<OwnedFood>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `owned_food` (`food`,`amount`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: OwnedFood) {
        statement.bindText(1, __Food_enumToString(entity.food))
        statement.bindDouble(2, entity.amount.toDouble())
      }
    }
    this.__deleteAdapterOfOwnedFood = object : EntityDeleteOrUpdateAdapter<OwnedFood>() {
      protected override fun createQuery(): String = "DELETE FROM `owned_food` WHERE `food` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: OwnedFood) {
        statement.bindText(1, __Food_enumToString(entity.food))
      }
    }
    // Upsert pairs an insert with an update keyed on food: the insert is tried first, and when it
    // hits a unique-key conflict on the same food, the UPDATE rewrites that row instead.
    this.__upsertAdapterOfOwnedFood = EntityUpsertAdapter<OwnedFood>(object
        : EntityInsertAdapter<OwnedFood>() {
      protected override fun createQuery(): String = "INSERT INTO `owned_food` (`food`,`amount`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: OwnedFood) {
        statement.bindText(1, __Food_enumToString(entity.food))
        statement.bindDouble(2, entity.amount.toDouble())
      }
    }, object : EntityDeleteOrUpdateAdapter<OwnedFood>() {
      protected override fun createQuery(): String = "UPDATE `owned_food` SET `food` = ?,`amount` = ? WHERE `food` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: OwnedFood) {
        statement.bindText(1, __Food_enumToString(entity.food))
        statement.bindDouble(2, entity.amount.toDouble())
        // The food is bound twice, once as the new value and once in the WHERE clause, so the row
        // updated is the one with the same food.
        statement.bindText(3, __Food_enumToString(entity.food))
      }
    })
  }

  /**
   * The arguments mark this as a write run in a transaction, so with ABORT a duplicate food throws
   * and no row from the list stays inserted.
   */
  protected override suspend fun insertAll(ownedFood: List<OwnedFood>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOwnedFood.insert(_connection, ownedFood)
  }

  public override suspend fun deleteFood(food: OwnedFood): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfOwnedFood.handle(_connection, food)
  }

  /**
   * Runs the inherited loop in one transaction that its deleteFood and upsertFood calls join, so a
   * failure midway undoes every earlier change from the list.
   */
  public override suspend fun updateManyFoods(foods: List<OwnedFood>): Unit = performInTransactionSuspending(__db) {
    super@FoodDao_Impl.updateManyFoods(foods)
  }

  public override suspend fun replaceAll(ownedFood: List<OwnedFood>): Unit = performInTransactionSuspending(__db) {
    super@FoodDao_Impl.replaceAll(ownedFood)
  }

  public override suspend fun upsertFood(food: OwnedFood): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfOwnedFood.upsert(_connection, food)
  }

  public override fun getOwnedFood(): Flow<List<OwnedFood>> {
    val _sql: String = "SELECT * FROM owned_food ORDER BY food"
    // Registers owned_food as the watched table, so each commit touching it re-runs the query and
    // emits a fresh food-ordered list.
    return createFlow(__db, false, arrayOf("owned_food")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfFood: Int = getColumnIndexOrThrow(_stmt, "food")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _result: MutableList<OwnedFood> = mutableListOf()
        while (_stmt.step()) {
          val _tmpFood: Food
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfFood)
          _tmpFood = __Food_stringToEnum(_tmp)
          val _tmpAmount: Float
          // Amounts are stored as double and narrowed back: 0.1f is written as 0.10000000149011612
          // and reads back as exactly 0.1f, so values round-trip unchanged.
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount).toFloat()
          _result.add(OwnedFood(_tmpFood, _tmpAmount))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  protected override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM owned_food"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step executes the DELETE, which returns no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __Food_enumToString(_value: Food): String = when (_value) {
    Food.CHEAP_FOOD -> "CHEAP_FOOD"
    Food.DRY_FOOD -> "DRY_FOOD"
    Food.TREATS -> "TREATS"
    Food.PEPSI_TUNA -> "PEPSI_TUNA"
    Food.TANNED_UNNA -> "TANNED_UNNA"
    Food.RAW_SALMON -> "RAW_SALMON"
  }

  /**
   * Any text other than the six names throws, which fails the query in getOwnedFood instead of
   * skipping that row.
   */
  private fun __Food_stringToEnum(_value: String): Food = when (_value) {
    "TREATS" -> Food.TREATS
    "CHEAP_FOOD" -> Food.CHEAP_FOOD
    "DRY_FOOD" -> Food.DRY_FOOD
    "RAW_SALMON" -> Food.RAW_SALMON
    "PEPSI_TUNA" -> Food.PEPSI_TUNA
    "TANNED_UNNA" -> Food.TANNED_UNNA
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Empty because Food is converted by the two private mappers above rather than by a type
     * converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
