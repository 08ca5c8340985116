/*
 * Implements ILocalCatRepository by passing each call straight to the injected CatDao, with no
 * caching or checks of its own.
 */
package eu.vallaren.meowtapper.database

import eu.vallaren.meowtapper.data.CatBreed
import eu.vallaren.meowtapper.model.OwnedCat
import javax.inject.Inject

class LocalCatRepository @Inject constructor(private val dao: CatDao) : ILocalCatRepository {

    override fun getOwnedCats() = dao.getAll()

    override fun getOwnedCat(id: Long) = dao.getOne(id)

    override fun getOwnedBreeds() = dao.getBreeds()

    /**
     * Returns whatever CatDao.create returns, unlike updateCat and deleteCat, which return Unit.
     */
    override suspend fun addCat(ownedCat: OwnedCat) = dao.create(ownedCat)

    override suspend fun updateCat(ownedCat: OwnedCat) {
        dao.update(ownedCat)
    }

    override suspend fun deleteCat(ownedCat: OwnedCat) {
        dao.delete(ownedCat)
    }

    override suspend fun replaceAll(ownedCats: List<OwnedCat>) {
        dao.replaceAll(ownedCats)
    }
}
