package com.telmero.tenthclass.profile

import androidx.lifecycle.ViewModel
import com.telmero.tenthclass.data.Repository
import com.telmero.tenthclass.data.TenthClassRepository

/**
 * The profile screen's view model as the Koin module builds it.
 */
class UpdateProfileViewModel(
    private val repository: TenthClassRepository,
    private val prefRepository: Repository
) : ViewModel()
