package com.telmero.tenthclass.dataStructures;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.telmero.tenthclass.data.Repository;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored user and the city list of the inquiry screen.
 */
public class InquireViewModel extends AndroidViewModel {
    private final Repository repository;
    private final List<City> cities = new ArrayList<>();

    public InquireViewModel(@NonNull Application application) {
        super(application);
        repository = Repository.getInstance(application);
        // A prompt entry sits at position 0, so the cities start at position 1.
        cities.add(new City(0, "", "Select A City"));
        cities.addAll(repository.getCities());
    }

    public User getUser() {
        return repository.getUser();
    }

    public List<City> getCities() {
        return cities;
    }
}
